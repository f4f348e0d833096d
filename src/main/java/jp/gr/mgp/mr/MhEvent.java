/*
 * Resolves what happens when the player applies the selected action icon or inventory item to the
 * object under the cursor, then picks hints for the player. handle_event reads NowSelect and
 * CurObj from the shared CUserData. It then changes inventory, stock slots, per-wall bit flags,
 * progress, the ending code and the latest sound, and asks MhDraw to redraw a wall. Object numbers
 * follow OBJNUM (scene*128+position) and flag slots follow getWall (scene*4+direction), so
 * StateFlag[getWall(s,v)] holds the bits for one wall, and the rules read bits that other rules
 * set. Objects in ITEM_SCENE go through StockItem put/take/swap logic; all others go through one
 * large switch on the object number. calcHint picks the next unused hint from the HintValue
 * bitmask.
 */
package jp.gr.mgp.mr;

import android.content.res.Resources;

import java.util.Random;

/**
 * Holds the shared game state and drawer passed in at construction and applies the interaction
 * rules in handle_event against them. Apart from the random source and its last draw, every flag
 * it touches lives in UserData.
 */
public class MhEvent {
    boolean DebugMode = false;
    /**
     * Random source for the three gambling objects 31104, 31232 and 31360. nextInt(3)==0 gives
     * each press a one-in-three chance of winning.
     */
    Random rnd = new Random();
    int rd = 0;

    /**
     * Kept after construction because the LOOK branch loads object names from it, and several
     * messages are formatted from resource strings on demand.
     */
    Resources Res;

    /**
     * Cached messages. NOTGET_STR is shown whenever get_item returns true, which the rules treat
     * as a refusal. THISIS_STR is a format with one string argument, used to describe a looked-at
     * thing. NOITEM_STR is for an empty stock slot. NOEFFECT_STR is for an action that no rule
     * handled.
     */
    String NOTGET_STR;
    String THISIS_STR;
    String NOITEM_STR;
    String NOEFFECT_STR;


    // define vector
    int VN = 0, VE = 1, VS = 2, VW = 3;

    /**
     * Shared state read and written by most methods here: StateFlag, StockItem, inventory calls,
     * messages, latestSound, progress, CurWall, GameEnd and the hint fields.
     */
    CUserData   UserData;
    /**
     * Receives redraw requests. draw_init_wall calls made by handle_event pass a wall index built
     * with getWall.
     */
    MhDraw      mhDraw;



    /**
     * The four common messages are read from resources once, so Res must be assigned before the
     * getString calls. The other messages are fetched per event by resource id.
     */
    MhEvent(Resources r, CUserData data, MhDraw d) {
        UserData = data;
        mhDraw = d;
        // default string
        Res = r;
        NOTGET_STR = Res.getString(R.string.MSG_NOTGET);
        THISIS_STR = Res.getString(R.string.MSG_THISIS);
        NOITEM_STR = Res.getString(R.string.MSG_NOITEM);
        NOEFFECT_STR = Res.getString(R.string.MSG_NOEFFECT);
    }

    // flag control utility
    void set_bit(int pos, int bit) {
        // Unlike set_bit_ee, this leaves EventPt alone. pos must be a valid StateFlag index,
        // because only check_bit guards against positions past the end.
        UserData.StateFlag[pos] |= 1 << bit;
    }

    /**
     * Adds one to EventPt only when the bit goes from 0 to 1. Calling it twice for the same bit
     * counts once. If reset_bit clears the bit in between, the next call counts again.
     */
    void set_bit_ee(int pos, int bit) {
        if ((UserData.StateFlag[pos] & (1 << bit)) == 0) {
            UserData.StateFlag[pos] |= 1 << bit;
            ++UserData.EventPt;
        }
    }

    /**
     * Clears one bit with an inverted mask, e.g. bit 2 gives ~4, and leaves the other bits of the
     * slot unchanged.
     */
    void reset_bit(int pos, int bit) {
        UserData.StateFlag[pos] &= ~(1 << bit);
    }

    boolean check_bit(int pos, int bit) {
        // Positions past the end of StateFlag read as unset instead of throwing.
        if (pos >= UserData.StateFlag.length) {
            return false;
        }

        if ((UserData.StateFlag[pos] & (1 << bit)) != 0) {
            return true;
        }
        else {
            return false;
        }
    }

    void draw_scene(int scene) {
        mhDraw.draw_scene(scene);
    }

    /**
     * Redraws the wall with the given index. handle_event calls it after a flag change that alters
     * that wall, or after moving CurWall.
     */
    void draw_init_wall(int wall) {
        mhDraw.draw_init_wall(wall);
    }

    /**
     * Only stores the ending code in GameEnd. handle_event passes 1, 2, 4, 5, 6, 7 or 8 and keeps
     * running afterwards, so nothing here stops the event.
     */
    void goto_end(int t) {
        UserData.GameEnd = t;
    }

    /**
     * Packs a scene and a position into one object number, with 128 positions per scene. For
     * example, OBJNUM(3,0)=384 and OBJNUM(8,6)=1030. The case labels in handle_event are such
     * numbers, and obj.num & 0x7f recovers the position.
     */
    static int OBJNUM(int scene,int map_pos) { return(scene*128+map_pos);  }
    int getWall(int scene, int vec) {
        // Packs a scene and a direction (VN..VW, 0..3) into a StateFlag index. For example,
        // getWall(1,VE)=4+1=5 and getWall(34,VN)=136. Scene s therefore owns slots 4s to 4s+3, one
        // per direction.
        return (scene << 2) | vec;
    }

    /*-------------------------------------------------------------------
     * イベントを処理します
     *-------------------------------------------------------------------
     * 戻り値 なし
     *------------------------------------------------------------------*/
    public void handle_event() {
        // Set by any rule that took up the action. If it is still false after the switch,
        // NOEFFECT_STR is shown. The stock-slot paths return before it is tested.
        boolean f = false;
        // item holds the selected icon or inventory item id. The LOOK branch later reuses it for
        // the content of a stock slot.
        int i = 0, item = UserData.NowSelect;
        CMhObject obj = UserData.CurObj;

        //中身の存在するシーンかどうか調べる
        for(i=0; i<UserData.ITEM_SCENE.length; i++) {
            // An object belongs to a stock scene when its number lies between OBJNUM(s,0) and
            // OBJNUM(s,7), i.e. one of positions 0..7 of that scene. The loop stops at the first
            // matching entry, leaving i as its index.
            if(OBJNUM(UserData.ITEM_SCENE[i],0)<=obj.num && obj.num<=OBJNUM(UserData.ITEM_SCENE[i],7))
                break;
        }
        // With no match, i ends equal to the array length. -1 marks that the object is handled by
        // the switch below instead of by StockItem.
        if(i>=UserData.ITEM_SCENE.length) i = -1;

        // The message area is cleared first, so each outcome starts from an empty message. A rule
        // that sets f but prints nothing leaves the area empty and suppresses NOEFFECT_STR.
        UserData.disp_mes_cls();
        // 項目を調べる
        if(item==CUserData.ICON_LOOK) {
            //中身が存在する場合
            if(i>-1) {
                // Stock slots are laid out eight per stock scene: slot = i*8 + position. For
                // example, with i=2 and obj.num = OBJNUM(s,5), the slot is 2*8+5 = 21. A stored
                // value of 0 means the slot is empty.
                item = UserData.StockItem[i*8+(obj.num & 0x7f)];
                if(item==0)
                    UserData.disp_mes(NOITEM_STR);
                else
                    UserData.disp_mes(String.format(THISIS_STR, UserData.ItemName[item]));
            }
            else {
                // Objects outside the stock scenes are described by their name string resource.
                String name = Res.getString(obj.nameid);
                // *がついている場合そのまま表示させる
                if(name.charAt(0)=='*') {
                    // A name beginning with '*' is shown whole, star included. Other names are
                    // wrapped in the THISIS_STR format.
                    UserData.disp_mes(name);
                }
                else {
                    UserData.disp_mes(String.format(THISIS_STR, name));
                }
            }

            // LOOK never reaches the switch, so looking never changes state and never shows
            // NOEFFECT_STR.
            return;
        }

        if(i>-1) {
            // Same slot formula as in the LOOK branch. Both the take and the put paths below index
            // StockItem with pos.
            int pos = i*8+(obj.num & 0x7f);

            // 項目を取る
            if(item==CUserData.ICON_GET) {
                // Three outcomes. An empty slot shows MsgC_NoItem. A true result from get_item is
                // a refusal and leaves the slot untouched. Otherwise the item is taken.
                if(UserData.StockItem[pos]==0)
                    UserData.disp_mes(R.string.MsgC_NoItem);
                else if(UserData.get_item(UserData.StockItem[pos]))
                    UserData.disp_mes(NOTGET_STR);
                else {
                    // The message is formatted before the slot is zeroed because the item name is
                    // looked up through StockItem[pos].
                    UserData.disp_mes(String.format(Res.getString(R.string.Fmt_GetItem), UserData.ItemName[UserData.StockItem[pos]]));
                    UserData.StockItem[pos] = 0;

                    UserData.latestSound = CUserData.SID_GET;
                }
            }
            // 保存されたオブジェクトに応じて処理
            else if(item<128) {
                // Any other selection below 128 is stored in the slot. If the slot is occupied,
                // the items swap: the chosen item goes in and leaves the inventory via use_item,
                // and the old content is handed back with get_item. The message names both. For
                // example, if the slot holds 12 and the player uses 7, the slot ends with 7 and
                // the player receives 12.
                if(UserData.StockItem[pos]!=0) {
                    int old = UserData.StockItem[pos];
                    UserData.StockItem[pos] = item;
                    UserData.use_item(item);
                    UserData.get_item(old);
                    UserData.disp_mes(String.format(Res.getString(R.string.Fmt_SwapItem), UserData.ItemName[item], UserData.ItemName[old]));

                    UserData.latestSound = CUserData.SID_PUT;
                }
                else {
                    // An empty slot simply receives the item, which is removed from the inventory.
                    // The message reads the name back from the slot just written.
                    UserData.StockItem[pos] = item;
                    UserData.use_item(item);
                    UserData.disp_mes(String.format(Res.getString(R.string.Fmt_PutItem), UserData.ItemName[UserData.StockItem[pos]]));

                    UserData.latestSound = CUserData.SID_PUT;
                }
            }

            // A selection of 128 or above, other than ICON_GET, does nothing on a stock object. It
            // also shows no message, because this return skips the NOEFFECT_STR check.
            return;
        }

        // 現存するオブジェクト
        switch(obj.num) {
            // OBJNUM(1,0). OPEN sets bit 0 of getWall(1,0)=4, the same slot as getWall(1,VN). It
            // uses set_bit, so opening again does not add to EventPt. Bit 1 of the same slot is
            // set when item 2 is taken at 45056.
            case 128:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit(getWall(1,0),0);
                    draw_init_wall(getWall(1,VN));
                    UserData.disp_mes(R.string.Msg01);
                    UserData.latestSound = CUserData.SID_DOOROPEN;
                }
                break;
            // OBJNUM(3,0). Item 25 is consumed and marks bit 1 of getWall(1,VE)=5. Bit 0 of that
            // slot comes from item 7 at 512.
            case 384:
                if(item==25) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(1,VE),1);
                    draw_init_wall(getWall(1,VE));
                    UserData.disp_mes(R.string.Msg03);
                    UserData.latestSound = CUserData.SID_PUSHMOLD;
                }
                break;
            // OBJNUM(4,0). GET only prints Msg04. Item 7 is exchanged for item 3 and counts bit 0
            // of wall 5, so slot 5 records two separate steps.
            case 512:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg04);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                else if(item==7) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(3);
                    set_bit_ee(getWall(1,VE),0);
                    draw_init_wall(getWall(1,VE));
                    UserData.disp_mes(R.string.Msg05);
                    UserData.latestSound = CUserData.SID_PUSHMOLD;
                }
                break;
            // OBJNUM(8,6). Item 1 counts bit 0 of getWall(1,VW)=7.
            case 1030:
                if(item==1) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(1,VW),0);
                    draw_init_wall(getWall(1,VW));
                    UserData.disp_mes(R.string.Msg06);
                    UserData.latestSound = CUserData.SID_SWITCH;
                }
                break;
            // OBJNUM(9,0). PUSH works once. After bit 1 of wall 7 is set, later pushes fail the
            // guard and end with NOEFFECT_STR. The first push also sets progress 10.
            case 1152:
                if(item==CUserData.ICON_PUSH && !check_bit(getWall(1,VW),1)) {
                    f = true;
                    set_bit(getWall(1,VW),1);
                    UserData.set_prog(10);
                    draw_init_wall(getWall(1,VW));
                    UserData.disp_mes(R.string.Msg07);
                    UserData.latestSound = CUserData.SID_SECRET_MOVE;
                }
                break;
            // Positions 0..2 of OBJNUM(11,·) accept nothing, so every selection here ends with
            // NOEFFECT_STR.
            case 1408:
            case 1409:
            case 1410:
                // 何もしない
                break;
            // OBJNUM(20,0). MOVE only prints a message and changes no state.
            case 2560:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg09);
                }
                break;
            // OBJNUM(20,1). Item 3 counts bit 1 of getWall(2,VS)=10 and sets progress 20. Slot 10
            // also gets bit 0 from taking item 1 at 61824, and bits 2..5 from the item uses at
            // 44161.
            case 2561:
                if(item==3) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(2,VS),1);
                    UserData.set_prog(20);
                    draw_init_wall(getWall(2,VS));
                    UserData.disp_mes(R.string.Msg08);
                    UserData.latestSound = CUserData.SID_ROBO;
                }
                break;
            // OBJNUM(23,0). GET or MOVE counts bit 0 of getWall(3,VN)=12. Slot 12 collects bits
            // 0..3 from the rules at 2944, 3072, 44290 and 3200.
            case 2944:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_MOVE) {
                    f = true;
                    set_bit_ee(getWall(3,VN),0);
                    draw_init_wall(getWall(3,VN));
                    UserData.disp_mes(R.string.Msg15);
                    UserData.latestSound = CUserData.SID_AIRINTAKE;
                }
                break;
            // The take pattern used by many cases below. get_item is tried first, and a true
            // result is shown as NOTGET_STR with nothing else changed. Only on success is a wall
            // bit set and the wall redrawn. Here success sets bit 1 of wall 12 with set_bit, so
            // taking does not add to EventPt.
            case 3072:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(7))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(3,VN),1);
                        draw_init_wall(getWall(3,VN));
                        UserData.disp_mes(R.string.Msg17);
                        UserData.latestSound = CUserData.SID_AIRINTAKE;
                    }
                }
                break;
            // OBJNUM(25,0). Item 93 is exchanged for item 9 and counts bit 3 of wall 12, without a
            // redraw.
            case 3200:
                if(item==93) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(9);
                    set_bit_ee(getWall(3,VN),3);
                    UserData.disp_mes(R.string.Msg18);
                    UserData.latestSound = CUserData.SID_LOAD;
                }
                break;
            // OBJNUM(27,0). MOVE walks a chain of checks. Without bit 1 of getWall(3,VS)=14 (set
            // by item 4 at 3458) it shows Msg19. If bit 0 of wall 6 is set (at 6656) but bit 3 of
            // wall 6 is not (at 29572), it shows Msg20. Otherwise bit 2 of wall 14 is toggled.
            // Only setting it updates progress to 30; both directions play the same sound.
            case 3456:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(3,VS),1))
                        UserData.disp_mes(R.string.Msg19);
                    else if(check_bit(getWall(1,VS),0) && !check_bit(getWall(1,VS),3))
                        UserData.disp_mes(R.string.Msg20);
                    else if(check_bit(getWall(3,VS),2)) {
                        reset_bit(getWall(3,VS),2);
                        draw_init_wall(getWall(3,VS));
                        UserData.disp_mes(R.string.Msg21);
                        UserData.latestSound = CUserData.SID_SHIP;
                    }
                    else {
                        set_bit(getWall(3,VS),2);
                        UserData.set_prog(30);
                        draw_init_wall(getWall(3,VS));
                        UserData.disp_mes(R.string.Msg22);
                        UserData.latestSound = CUserData.SID_SHIP;
                    }
                }
                break;
            // OBJNUM(27,2). Item 4 counts bit 1 of wall 14, which unlocks the MOVE rule at 3456.
            case 3458:
                if(item==4) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(3,VS),1);
                    draw_init_wall(getWall(3,VS));
                    UserData.disp_mes(R.string.Msg23);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                break;
            // OBJNUM(28,0) takes four different items, each counting its own bit of
            // getWall(3,VW)=15: 13 sets bit 0, 37 sets bit 3, 36 sets bit 2 and 73 sets bit 5. Bit
            // 5 is one of the conditions checked by the GET rule at 25860.
            case 3584:
                if(item==13) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(3,VW),0);
                    draw_init_wall(getWall(3,VW));
                    UserData.disp_mes(R.string.Msg25);
                    UserData.latestSound = CUserData.SID_MECHA;
                }
                else if(item==37) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(3,VW),3);
                    draw_init_wall(getWall(3,VW));
                    UserData.disp_mes(R.string.Msg26);
                    UserData.latestSound = CUserData.SID_MECHA;
                }
                else if(item==36) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(3,VW),2);
                    draw_init_wall(getWall(3,VW));
                    UserData.disp_mes(R.string.Msg27);
                    UserData.latestSound = CUserData.SID_MECHA;
                }
                else if(item==73) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(3,VW),5);
                    draw_init_wall(getWall(3,VW));
                    UserData.disp_mes(R.string.Msg28);
                    UserData.latestSound = CUserData.SID_MECHA;
                }
                break;
            // OBJNUM(29,0). PUSH moves the view by overwriting CurWall with getWall(7,VW)=31,
            // redraws it and sets progress 60. The panel at 44803 reaches the same wall without
            // touching progress.
            case 3712:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.CurWall = getWall(7,VW);
                    draw_init_wall(UserData.CurWall);
                    UserData.set_prog(60);
                    UserData.disp_mes(R.string.Msg29);
                    UserData.latestSound = CUserData.SID_WARP_MAP;
                }
                break;
            // OBJNUM(29,1). PUSH only prints Msg30 with a sound. Several panel positions near
            // 44801 and 61056 share this reply.
            case 3713:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg30);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            // OBJNUM(30,0). PUSH jumps to getWall(17,VN)=68 and sets progress 125. The panel at
            // 44801 reaches the same wall without a progress change.
            case 3840:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.CurWall = getWall(17,VN);
                    UserData.set_prog(125);
                    draw_init_wall(UserData.CurWall);
                    UserData.disp_mes(R.string.Msg31);
                    UserData.latestSound = CUserData.SID_WARP_MAP;
                }
                break;
            // OBJNUM(31,0). PUSH jumps to getWall(30,VN)=120 and sets progress 120. The panel at
            // 44805 reaches the same wall without a progress change.
            case 3968:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.CurWall = getWall(30,VN);
                    draw_init_wall(UserData.CurWall);
                    UserData.disp_mes(R.string.Msg32);
                    UserData.set_prog(120);
                    UserData.latestSound = CUserData.SID_WARP_MAP;
                }
                break;
            // OBJNUM(34,2). Item 10 counts bit 0 of getWall(4,VS)=18. Item 12 instead clears bit 0
            // of getWall(5,VN)=20, the bit that GET at 4736 sets when item 12 is taken, and
            // nothing is redrawn.
            case 4354:
                if(item==10) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(4,VS),0);
                    UserData.disp_mes(R.string.Msg36);
                    UserData.latestSound = CUserData.SID_ISHI;
                }
                else if(item==12) {
                    f = true;
                    UserData.use_item(item);
                    reset_bit(getWall(5,VN),0);
                    UserData.disp_mes(R.string.Msg37);
                    UserData.latestSound = CUserData.SID_HIT_SMALL;
                }
                break;
            // OBJNUM(34,3). Item 57 is exchanged for item 15 and counts bit 1 of wall 18.
            case 4355:
                if(item==57) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(15);
                    set_bit_ee(getWall(4,VS),1);
                    UserData.disp_mes(R.string.Msg38);
                    UserData.latestSound = CUserData.SID_PEN_WRITE;
                }
                break;
            // OBJNUM(37,0). Taking item 12 sets bit 0 of wall 20. The uses of item 12 at 4354 and
            // 5376 clear this bit again.
            case 4736:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(12))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(5,VN),0);
                        draw_init_wall(getWall(5,VN));
                        UserData.disp_mes(R.string.Msg39);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(38,0). Taking item 11 sets bit 1 of wall 20. The bell rule at 4995 can clear
            // it.
            case 4864:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(11))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(5,VN),1);
                        draw_init_wall(getWall(5,VN));
                        UserData.disp_mes(R.string.Msg40);
                        UserData.latestSound = CUserData.SID_HIT_MIDDLE;
                    }
                }
                break;
            // Positions 1 and 2 of OBJNUM(39,·) only reply to OPEN with a locked-door message.
            case 4993:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg41);
                    UserData.latestSound = CUserData.SID_DOORLOCKED;
                }
                break;
            case 4994:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg42);
                    UserData.latestSound = CUserData.SID_DOORLOCKED;
                }
                break;
            // OBJNUM(39,3). Item 11 is consumed either way, and the result depends on bit 0 of
            // wall 6 (set at 6656). With that bit, bit 1 of getWall(5,VE)=21 is counted and the
            // wall redrawn. Without it, bit 0 of wall 21 is counted and bit 1 of wall 20 is
            // cleared, undoing the mark from 4864, with no redraw.
            case 4995:
                if(item==CUserData.ICON_PUSH || item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg43);
                }
                else if(item==11) {
                    f = true;
                    UserData.use_item(item);
                    if(check_bit(getWall(1,VS),0)) {
                        set_bit_ee(getWall(5,VE),1);
                        draw_init_wall(getWall(5,VE));
                        UserData.disp_mes(R.string.Msg44);
                        UserData.latestSound = CUserData.SID_BELL;
                    }
                    else {
                        set_bit_ee(getWall(5,VE),0);
                        reset_bit(getWall(5,VN),1);
                        UserData.disp_mes(R.string.Msg45);
                        UserData.latestSound = CUserData.SID_BELL;
                    }
                }
                break;
            // OBJNUM(42,0). Item 12 is consumed each time and advances a three-step counter in
            // bits 0..2 of getWall(5,VS)=22. The first use sets bit 0, the second sets bit 1, and
            // the third and later uses set bit 2 through set_bit_ee, which counts once. The first
            // two steps also clear bit 0 of wall 20, as 4354 does.
            case 5376:
                if(item==12) {
                    f = true;
                    UserData.use_item(item);
                    if(!check_bit(getWall(5,VS),0)) {
                        set_bit(getWall(5,VS),0);
                        reset_bit(getWall(5,VN),0);
                        draw_init_wall(getWall(5,VS));
                        UserData.disp_mes(R.string.Msg46);
                        UserData.latestSound = CUserData.SID_HIT_SMALL;
                    }
                    else if(!check_bit(getWall(5,VS),1)) {
                        set_bit(getWall(5,VS),1);
                        reset_bit(getWall(5,VN),0);
                        draw_init_wall(getWall(5,VS));
                        UserData.disp_mes(R.string.Msg47);
                        UserData.latestSound = CUserData.SID_HIT_LARGE;
                    }
                    else {
                        set_bit_ee(getWall(5,VS),2);
                        draw_init_wall(getWall(5,VS));
                        UserData.disp_mes(R.string.Msg48);
                        UserData.latestSound = CUserData.SID_CRASH_WALL;
                    }
                }
                break;
            // Positions 0..2 of OBJNUM(43,·) share one refusal message for GET and change no
            // state.
            case 5504:
            case 5505:
            case 5506:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg49);
                }
                break;
            // OBJNUM(44,0). Taking item 10 sets bit 3 of wall 22 through set_bit_ee, so this take
            // counts toward EventPt, unlike most take rules, which use set_bit.
            case 5632:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(10))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(5,VS),3);
                        draw_init_wall(getWall(5,VS));
                        UserData.disp_mes(R.string.Msg50);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(49,0). GET only prints Msg51.
            case 6272:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg51);
                }
                break;
            // Positions 0 and 1 of OBJNUM(50,·) reply to MOVE with one shared message.
            case 6400:
            case 6401:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg52);
                }
                break;
            // OBJNUM(51,0). Item 74 counts bit 2 of getWall(6,VS)=26.
            case 6528:
                if(item==74) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(6,VS),2);
                    draw_init_wall(getWall(6,VS));
                    UserData.disp_mes(R.string.Msg53);
                    UserData.latestSound = CUserData.SID_BREAK;
                }
                break;
            // OBJNUM(52,0). Taking item 13 counts bit 1 of wall 26, sets progress 40 and sets bit
            // 0 of wall 6. The rules at 3456 and 4995 read that bit of wall 6.
            case 6656:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(13))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(6,VS),1);
                        set_bit(getWall(1,VS),0);
                        UserData.set_prog(40);
                        draw_init_wall(getWall(6,VS));
                        UserData.disp_mes(R.string.Msg54);
                        UserData.latestSound = CUserData.SID_VOLCANO;
                    }
                }
                break;
            // OBJNUM(54,0). Taking item 16 sets bit 3 of wall 26. Item 16 is later consumed at
            // 59904.
            case 6912:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(16))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(6,VS),3);
                        draw_init_wall(getWall(6,VS));
                        UserData.disp_mes(R.string.Msg55);
                        UserData.latestSound = CUserData.SID_SABER;
                    }
                }
                break;
            // OBJNUM(56,0). Item 29 is exchanged for item 14 and counts bit 0 of getWall(6,VW)=27,
            // without a redraw. GET only prints.
            case 7168:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg56);
                }
                else if(item==29) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(14);
                    set_bit_ee(getWall(6,VW),0);
                    UserData.disp_mes(R.string.Msg57);
                    UserData.latestSound = CUserData.SID_WATER3;
                }
                break;
            // OBJNUM(57,0). PUSH works once, guarded by bit 1 of getWall(7,VN)=28. OPEN only
            // prints.
            case 7296:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg58);
                }
                else if(item==CUserData.ICON_PUSH && !check_bit(getWall(7,VN),1)) {
                    f = true;
                    set_bit_ee(getWall(7,VN),1);
                    draw_init_wall(getWall(7,VN));
                    UserData.disp_mes(R.string.Msg59);
                    UserData.latestSound = CUserData.SID_KNOCK;
                }
                break;
            // OBJNUM(57,2). OPEN works once, guarded by bit 0 of wall 28. Bit 2 of the same slot
            // is set when item 20 is taken at 61696.
            case 7298:
                if(item==CUserData.ICON_OPEN && !check_bit(getWall(7,VN),0)) {
                    f = true;
                    set_bit_ee(getWall(7,VN),0);
                    draw_init_wall(getWall(7,VN));
                    UserData.disp_mes(R.string.Msg60);
                    UserData.latestSound = CUserData.SID_VOICE;
                }
                break;
            // OBJNUM(62,0). Taking item 17 sets bit 0 of getWall(7,VS)=30. Item 17 is consumed at
            // 46208.
            case 7936:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(17))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(7,VS),0);
                        draw_init_wall(getWall(7,VS));
                        UserData.disp_mes(R.string.Msg62);
                        UserData.latestSound = CUserData.SID_BOSU;
                    }
                }
                break;
            // OBJNUM(63,0). GET and MOVE only print a refusal. Item 2 counts bit 1 of wall 30.
            case 8064:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg63);
                }
                else if(item==2) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(7,VS),1);
                    draw_init_wall(getWall(7,VS));
                    UserData.disp_mes(R.string.Msg64);
                    UserData.latestSound = CUserData.SID_SHA;
                }
                break;
            // OBJNUM(64,0). Taking item 18 sets bit 2 of wall 30. Item 18 is consumed at 8320.
            case 8192:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(18))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(7,VS),2);
                        draw_init_wall(getWall(7,VS));
                        UserData.disp_mes(R.string.Msg65);
                        UserData.latestSound = CUserData.SID_PUT;
                    }
                }
                break;
            // OBJNUM(65,0). Item 18 counts bit 0 of getWall(7,VW)=31.
            case 8320:
                if(item==18) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(7,VW),0);
                    draw_init_wall(getWall(7,VW));
                    UserData.disp_mes(R.string.Msg66);
                    UserData.latestSound = CUserData.SID_TEAR;
                }
                break;
            // OBJNUM(69,0). Any of items 20, 30 or 31 can be spent here, and the one selected is
            // consumed. It gives item 24 and counts bit 0 of getWall(9,VS)=38. The cases at 8960
            // and 9088 repeat this, giving items 25 and 28 and setting bits 1 and 2.
            case 8832:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg80);
                }
                else if((item==20) || (item==30) || (item==31)) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(24);
                    set_bit_ee(getWall(9,VS),0);
                    draw_init_wall(getWall(9,VS));
                    UserData.disp_mes(R.string.Msg400);
                    UserData.latestSound = CUserData.SID_BUY;
                }
                break;
            case 8960:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg80);
                }
                else if((item==20) || (item==30) || (item==31)) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(25);
                    set_bit_ee(getWall(9,VS),1);
                    draw_init_wall(getWall(9,VS));
                    UserData.disp_mes(R.string.Msg81);
                    UserData.latestSound = CUserData.SID_BUY;
                }
                break;
            case 9088:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg80);
                }
                else if((item==20) || (item==30) || (item==31)) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(28);
                    set_bit_ee(getWall(9,VS),2);
                    draw_init_wall(getWall(9,VS));
                    UserData.disp_mes(R.string.Msg82);
                    UserData.latestSound = CUserData.SID_BUY;
                }
                break;
            // OBJNUM(74,0). Taking item 27 sets bit 0 of getWall(10,VN)=40.
            case 9472:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(27))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(10,VN),0);
                        draw_init_wall(getWall(10,VN));
                        UserData.disp_mes(R.string.Msg83);
                        UserData.latestSound = CUserData.SID_SHA;
                    }
                }
                break;
            // OBJNUM(75,1). Item 19 counts bit 0 of getWall(10,VE)=41.
            case 9601:
                if(item==19) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(10,VE),0);
                    draw_init_wall(getWall(10,VE));
                    UserData.disp_mes(R.string.Msg84);
                    UserData.latestSound = CUserData.SID_OPEN_GATE;
                }
                break;
            // OBJNUM(77,0). PUSH only prints Msg85; 11392 gives the same reply.
            case 9856:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg85);
                }
                break;
            // OBJNUM(79,0). Taking item 23 counts bit 0 of getWall(10,VS)=42 through set_bit_ee.
            case 10112:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(23))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(10,VS),0);
                        draw_init_wall(getWall(10,VS));
                        UserData.disp_mes(R.string.Msg86);
                        UserData.latestSound = CUserData.SID_USEMECHA;
                    }
                }
                break;
            // OBJNUM(81,0) and OBJNUM(82,0) below give items 26 and 30 and set bits 0 and 1 of
            // getWall(10,VW)=43.
            case 10368:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(26))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(10,VW),0);
                        draw_init_wall(getWall(10,VW));
                        UserData.disp_mes(R.string.Msg87);
                        UserData.latestSound = CUserData.SID_SHA;
                    }
                }
                break;
            case 10496:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(30))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(10,VW),1);
                        draw_init_wall(getWall(10,VW));
                        UserData.disp_mes(R.string.Msg88);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            case 11392:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg85);
                }
                break;
            // OBJNUM(91,0) and OBJNUM(92,0) give items 31 and 32 and set bits 0 and 1 of
            // getWall(12,VN)=48. The GET rule at 25860 requires bit 1.
            case 11648:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(31))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(12,VN),0);
                        draw_init_wall(getWall(12,VN));
                        UserData.disp_mes(R.string.Msg89);
                        UserData.latestSound = CUserData.SID_WATER2;
                    }
                }
                break;
            case 11776:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(32))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(12,VN),1);
                        draw_init_wall(getWall(12,VN));
                        UserData.disp_mes(R.string.Msg90);
                        UserData.latestSound = CUserData.SID_WATER2;
                    }
                }
                break;
            // OBJNUM(94,1). Item 41 counts bit 0 and item 78 counts bit 2 of getWall(12,VE)=49.
            // Bit 2 decides the outcome of GET at 12160.
            case 12033:
                if(item==41) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(12,VE),0);
                    draw_init_wall(getWall(12,VE));
                    UserData.disp_mes(R.string.Msg91);
                    UserData.latestSound = CUserData.SID_PAPER;
                }
                else if(item==78) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(12,VE),2);
                    draw_init_wall(getWall(12,VE));
                    UserData.disp_mes(R.string.Msg92);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(95,0). GET before bit 2 of wall 49 is set ends the game with code 1 and
            // prints nothing, since the area was cleared at the start. Once the bit is set, item
            // 38 can be taken, which sets bit 3.
            case 12160:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(!check_bit(getWall(12,VE),2)) {
                        goto_end(1);
                        UserData.latestSound = CUserData.SID_ENDING1;
                    }
                    else if(UserData.get_item(38))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(12,VE),3);
                        draw_init_wall(getWall(12,VE));
                        UserData.disp_mes(R.string.Msg93);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(96,0). Taking item 37 sets bit 1 of wall 49.
            case 12288:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(37))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(12,VE),1);
                        draw_init_wall(getWall(12,VE));
                        UserData.disp_mes(R.string.Msg94);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            // OBJNUM(98,0). PUSH and GET each choose one of two messages by bit 0 of
            // getWall(12,VW)=51, which item 39 counts at 12545. No state changes here.
            case 12544:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(!check_bit(getWall(12,VW),0)) {
                        UserData.disp_mes(R.string.Msg95);
                        UserData.latestSound = CUserData.SID_PUSHMOLD;
                    }
                    else
                        UserData.disp_mes(R.string.Msg96);
                }
                else if(item==CUserData.ICON_GET) {
                    f = true;
                    if(!check_bit(getWall(12,VW),0)) {
                        UserData.disp_mes(R.string.Msg97);
                        UserData.latestSound = CUserData.SID_PUSHMOLD;
                    }
                    else
                        UserData.disp_mes(R.string.Msg98);
                }
                break;
            case 12545:
                if(item==39) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(12,VW),0);
                    draw_init_wall(getWall(12,VW));
                    UserData.disp_mes(R.string.Msg99);
                    UserData.latestSound = CUserData.SID_VOICE;
                }
                break;
            // OBJNUM(99,0). Taking item 36 sets bit 1 of wall 51.
            case 12672:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(36))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(12,VW),1);
                        draw_init_wall(getWall(12,VW));
                        UserData.disp_mes(R.string.Msg100);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            // OBJNUM(101,0). Taking item 35 sets bit 0 of getWall(13,VN)=52.
            case 12928:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(35))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(13,VN),0);
                        draw_init_wall(getWall(13,VN));
                        UserData.disp_mes(R.string.Msg101);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            // OBJNUM(103,2). GET advances a three-step counter in bits 0..2 of getWall(13,VE)=53.
            // The first two steps only set a bit and print. The third counts toward EventPt,
            // redraws and plays a sound. After that, GET still sets f but prints nothing, so
            // neither a message nor NOEFFECT_STR appears.
            case 13186:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(!check_bit(getWall(13,VE),0)) {
                        set_bit(getWall(13,VE),0);
                        UserData.disp_mes(R.string.Msg102);
                    }
                    else if(!check_bit(getWall(13,VE),1)) {
                        set_bit(getWall(13,VE),1);
                        UserData.disp_mes(R.string.Msg103);
                    }
                    else if(!check_bit(getWall(13,VE),2)) {
                        set_bit_ee(getWall(13,VE),2);
                        draw_init_wall(getWall(13,VE));
                        UserData.disp_mes(R.string.Msg104);
                        UserData.latestSound = CUserData.SID_BIGWATER;
                    }
                }
                break;
            // OBJNUM(105,0). Taking item 33 sets bit 3 of wall 53. Item 33 is consumed at 15488.
            case 13440:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(33))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(13,VE),3);
                        draw_init_wall(getWall(13,VE));
                        UserData.disp_mes(R.string.Msg105);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(106,4). Same three-step counter as 13186, this time on bits 0..2 of
            // getWall(13,VS)=54.
            case 13572:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(!check_bit(getWall(13,VS),0)) {
                        set_bit(getWall(13,VS),0);
                        UserData.disp_mes(R.string.Msg106);
                    }
                    else if(!check_bit(getWall(13,VS),1)) {
                        set_bit(getWall(13,VS),1);
                        UserData.disp_mes(R.string.Msg107);
                    }
                    else if(!check_bit(getWall(13,VS),2)) {
                        set_bit_ee(getWall(13,VS),2);
                        draw_init_wall(getWall(13,VS));
                        UserData.disp_mes(R.string.Msg108);
                        UserData.latestSound = CUserData.SID_SHA;
                    }
                }
                break;
            // OBJNUM(107,0). Taking item 34 sets bit 3 of wall 54.
            case 13696:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(34))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(13,VS),3);
                        draw_init_wall(getWall(13,VS));
                        UserData.disp_mes(R.string.Msg109);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(110,0). Item 35 counts bit 0 of getWall(14,VE)=57, with no redraw.
            case 14080:
                if(item==35) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(14,VE),0);
                    UserData.disp_mes(R.string.Msg110);
                    UserData.latestSound = CUserData.SID_LOAD;
                }
                break;
            // OBJNUM(112,0). Taking item 39 sets bit 0 of getWall(14,VS)=58. Item 39 is consumed
            // at 12545.
            case 14336:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(39))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(14,VS),0);
                        draw_init_wall(getWall(14,VS));
                        UserData.disp_mes(R.string.Msg111);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(121,0). Item 33 counts bit 0 of getWall(15,VS)=62.
            case 15488:
                if(item==33) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(15,VS),0);
                    draw_init_wall(getWall(15,VS));
                    UserData.disp_mes(R.string.Msg112);
                    UserData.latestSound = CUserData.SID_DOOROPEN;
                }
                break;
            // OBJNUM(124,1). Item 40 counts bit 0 of getWall(16,VE)=65.
            case 15873:
                if(item==40) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(16,VE),0);
                    draw_init_wall(getWall(16,VE));
                    UserData.disp_mes(R.string.Msg113);
                    UserData.latestSound = CUserData.SID_ROBO;
                }
                break;
            // OBJNUM(127,0). Taking item 41 counts bit 0 of getWall(16,VS)=66 and also sets bit 1
            // of wall 6.
            case 16256:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(41))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(16,VS),0);
                        set_bit(getWall(1,VS),1);
                        draw_init_wall(getWall(16,VS));
                        UserData.disp_mes(R.string.Msg114);
                        UserData.latestSound = CUserData.SID_VOLCANO;
                    }
                }
                break;
            case 16512:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg115);
                }
                break;
            // OBJNUM(131,0). Taking item 40 sets bit 0 of getWall(16,VW)=67. Item 40 is used at
            // 15873.
            case 16768:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(40))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(16,VW),0);
                        draw_init_wall(getWall(16,VW));
                        UserData.disp_mes(R.string.Msg116);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(135,0). Items 27 and 51 get a message here but are not consumed. They act at
            // 26240 and 26368.
            case 17280:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg120);
                    UserData.latestSound = CUserData.SID_PUSHMOLD;
                }
                else if(item==27 || item==51) {
                    f = true;
                    UserData.disp_mes(R.string.Msg121);
                }
                break;
            case 17664:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg123);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(139,0). GET counts bit 0 of getWall(17,VW)=71 but gives nothing. Item 44 is
            // exchanged for item 45 and counts bit 1. Item 45 is then used at 18944.
            case 17792:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    set_bit_ee(getWall(17,VW),0);
                    UserData.disp_mes(R.string.Msg124);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                else if(item==44) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(45);
                    set_bit_ee(getWall(17,VW),1);
                    draw_init_wall(getWall(17,VW));
                    UserData.disp_mes(R.string.Msg125);
                    UserData.latestSound = CUserData.SID_SHA;
                }
                break;
            // OBJNUM(141,0). OPEN shows a locked-door message. Item 92 is consumed and counts bit
            // 0 of getWall(18,VN)=72.
            case 18048:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg126);
                    UserData.latestSound = CUserData.SID_DOORLOCKED;
                }
                else if(item==92) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(18,VN),0);
                    draw_init_wall(getWall(18,VN));
                    UserData.disp_mes(R.string.Msg127);
                    UserData.latestSound = CUserData.SID_OPEN_GATE;
                }
                break;
            case 18304:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(54))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(18,VN),1);
                        draw_init_wall(getWall(18,VN));
                        UserData.disp_mes(R.string.Msg128);
                        UserData.latestSound = CUserData.SID_SABER;
                    }
                }
                break;
            // OBJNUM(145,0). OPEN plays SID_ENDING1 with Msg129 but does not call goto_end; 55040
            // is identical.
            case 18560:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg129);
                    UserData.latestSound = CUserData.SID_ENDING1;
                }
                break;
            case 18816:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(59))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(18,VS),1);
                        draw_init_wall(getWall(18,VS));
                        UserData.disp_mes(R.string.Msg130);
                        UserData.latestSound = CUserData.SID_PUTMETAL;
                    }
                }
                break;
            // f is set before the item is checked, so every selection that reaches this case
            // prints something, never NOEFFECT_STR. Item 44 is not consumed and only counts bit 0
            // of getWall(18,VW)=75. Item 45 is consumed and counts bit 1.
            case 18944:
                f = true;
                if(item==44) {
                    set_bit_ee(getWall(18,VW),0);
                    UserData.disp_mes(R.string.Msg131);
                    UserData.latestSound = CUserData.SID_ANIMAL_VOICE;
                }
                else if(item==45) {
                    UserData.use_item(item);
                    set_bit_ee(getWall(18,VW),1);
                    UserData.disp_mes(R.string.Msg132);
                    UserData.latestSound = CUserData.SID_ANIMAL_VOICE;
                }
                else
                    UserData.disp_mes(R.string.Msg133);
                break;
            // OBJNUM(149,0). Item 89 counts bit 0 of getWall(19,VN)=76. Bit 1 of the same slot
            // comes from taking item 53 at 50048.
            case 19072:
                if(item==89) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(19,VN),0);
                    draw_init_wall(getWall(19,VN));
                    UserData.disp_mes(R.string.Msg134);
                    UserData.latestSound = CUserData.SID_GET;
                }
                break;
            // OBJNUM(151,1). Slot getWall(19,VE)=77 gathers seven flags, bits 0..6, from 19329,
            // 48640, 48000, 19330, 19456, 19331 and 19712. OPEN here uses set_bit, so repeating it
            // adds nothing to EventPt.
            case 19329:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit(getWall(19,VE),0);
                    draw_init_wall(getWall(19,VE));
                    UserData.disp_mes(R.string.Msg136);
                    UserData.latestSound = CUserData.SID_OPENRACK;
                }
                break;
            // OBJNUM(151,2). Item 65, obtained at 21376, counts bit 3 of wall 77. GET only prints.
            case 19330:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg137);
                }
                else if(item==65) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(19,VE),3);
                    draw_init_wall(getWall(19,VE));
                    UserData.disp_mes(R.string.Msg138);
                    UserData.latestSound = CUserData.SID_AIRINTAKE;
                }
                break;
            // OBJNUM(151,3). Item 98, taken at 42752, counts bit 5 of wall 77.
            case 19331:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg139);
                }
                else if(item==98) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(19,VE),5);
                    draw_init_wall(getWall(19,VE));
                    UserData.disp_mes(R.string.Msg140);
                    UserData.latestSound = CUserData.SID_BREAK;
                }
                break;
            case 19456:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(47))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(19,VE),4);
                        draw_init_wall(getWall(19,VE));
                        UserData.disp_mes(R.string.Msg143);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 19584:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg144);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(154,0). Taking item 62 counts bit 6 of wall 77 through set_bit_ee.
            case 19712:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(62))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(19,VE),6);
                        draw_init_wall(getWall(19,VE));
                        UserData.disp_mes(R.string.Msg145);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // Positions 2 and 3 of OBJNUM(155,·). GET counts bit 1 of getWall(19,VS)=78 without a
            // redraw, so the scene looks unchanged. Item 43 at 19844 counts bit 0 of the same
            // slot.
            case 19842:
            case 19843:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    set_bit_ee(getWall(19,VS),1);
                    UserData.disp_mes(R.string.Msg146);
                    UserData.latestSound = CUserData.SID_WATER3;
                }
                break;
            case 19844:
                if(item==43) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(19,VS),0);
                    draw_init_wall(getWall(19,VS));
                    UserData.disp_mes(R.string.Msg147);
                    UserData.latestSound = CUserData.SID_WATER3;
                }
                break;
            // OBJNUM(157,0). MOVE steps through two stages on getWall(19,VW)=79. The first sets
            // bit 1 and prints. The second counts bit 2 and redraws. Later moves set f and print
            // nothing.
            case 20096:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(19,VW),1)) {
                        set_bit(getWall(19,VW),1);
                        UserData.disp_mes(R.string.Msg150);
                    }
                    else if(!check_bit(getWall(19,VW),2)) {
                        set_bit_ee(getWall(19,VW),2);
                        draw_init_wall(getWall(19,VW));
                        UserData.disp_mes(R.string.Msg151);
                        UserData.latestSound = CUserData.SID_STRIKE;
                    }
                }
                break;
            case 20224:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(52))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(19,VW),3);
                        draw_init_wall(getWall(19,VW));
                        UserData.disp_mes(R.string.Msg152);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 20352:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(58))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(19,VW),4);
                        draw_init_wall(getWall(19,VW));
                        UserData.disp_mes(R.string.Msg153);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(160,1) takes six selections, mostly tied to bits of getWall(20,VN)=80: item
            // 70 sets bit 0, 82 sets bit 1 and gives 49, 14 sets bit 2 and gives 55, 80 sets bit 4
            // and gives 56, and 100 sets bit 5. Item 64 instead ends the game with code 2 without
            // being consumed. Bit 3 comes from 20483, and bits 6 and 7 from the takes at 48896 and
            // 49024.
            case 20481:
                if(item==70) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(20,VN),0);
                    draw_init_wall(getWall(20,VN));
                    UserData.disp_mes(R.string.Msg154);
                    UserData.latestSound = CUserData.SID_DRINK;
                }
                else if(item==82) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(49);
                    set_bit_ee(getWall(20,VN),1);
                    UserData.disp_mes(R.string.Msg155);
                    UserData.latestSound = CUserData.SID_PEN_WRITE;
                }
                else if(item==14) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(55);
                    set_bit_ee(getWall(20,VN),2);
                    UserData.disp_mes(R.string.Msg156);
                    UserData.latestSound = CUserData.SID_PUNCH;
                }
                else if(item==80) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(56);
                    set_bit_ee(getWall(20,VN),4);
                    UserData.disp_mes(R.string.Msg157);
                    UserData.latestSound = CUserData.SID_PUNCH;
                }
                else if(item==100) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(20,VN),5);
                    draw_init_wall(getWall(20,VN));
                    UserData.disp_mes(R.string.Msg158);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                else if(item==64) {
                    f = true;
                    goto_end(2);
                    UserData.latestSound = CUserData.SID_ENDING2;
                }
                break;
            // OBJNUM(160,3). Item 26 is exchanged for item 57 and counts bit 3 of wall 80, without
            // a redraw.
            case 20483:
                if(item==26) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(57);
                    set_bit_ee(getWall(20,VN),3);
                    UserData.disp_mes(R.string.Msg159);
                    UserData.latestSound = CUserData.SID_PAPER;
                }
                break;
            // OBJNUM(166,0). Item 42 is exchanged for item 46 and counts bit 0 of
            // getWall(44,VW)=179. Item 43 only prints Msg402, and GET or PUSH print Msg167.
            case 21248:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg167);
                }
                else if(item==42) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(46);
                    set_bit_ee(getWall(44,VW),0);
                    UserData.disp_mes(R.string.Msg168);
                    UserData.latestSound = CUserData.SID_FREEZE;
                }
                else if(item==43) {
                    f = true;
                    UserData.disp_mes(R.string.Msg402);
                }
                break;
            // OBJNUM(167,0). GET acts only while bit 0 of getWall(21,VN)=84 is clear. Success
            // gives item 65 and counts that bit, so every later GET shows Msg170. A refusal leaves
            // the bit clear, so GET can be retried.
            case 21376:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(!check_bit(getWall(21,VN),0)) {
                        if(UserData.get_item(65))
                            UserData.disp_mes(NOTGET_STR);
                        else {
                            set_bit_ee(getWall(21,VN),0);
                            UserData.disp_mes(R.string.Msg169);
                            UserData.latestSound = CUserData.SID_OPEN3;
                        }
                    }
                    else
                        UserData.disp_mes(R.string.Msg170);
                }
                break;
            // OBJNUM(170,0). The final branch catches any item id 1..120 not matched above with a
            // generic refusal and sound, so wrong items still set f. Selections outside 1..120
            // that match nothing leave f false. Item 71 gives 68 and counts bit 0 of
            // getWall(21,VS)=86.
            case 21760:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg171);
                }
                else if(item==71) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(68);
                    set_bit_ee(getWall(21,VS),0);
                    draw_init_wall(getWall(21,VS));
                    UserData.disp_mes(R.string.Msg172);
                    UserData.latestSound = CUserData.SID_SABER;
                }
                else if(item>=1 && item<=120) {
                    f = true;
                    UserData.disp_mes(R.string.Msg173);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(171,0). Same layout as 21760, with two useful items: 69 gives 67 and counts
            // bit 1 of wall 86, and 24 counts bit 3 with no redraw.
            case 21888:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg171);
                }
                else if(item==69) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(67);
                    set_bit_ee(getWall(21,VS),1);
                    draw_init_wall(getWall(21,VS));
                    UserData.disp_mes(R.string.Msg174);
                    UserData.latestSound = CUserData.SID_GET;
                }
                else if(item==24) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(21,VS),3);
                    UserData.disp_mes(R.string.Msg175);
                    UserData.latestSound = CUserData.SID_TEAR;
                }
                else if(item>=1 && item<=120) {
                    f = true;
                    UserData.disp_mes(R.string.Msg173);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(172,0). Same layout again. Item 34 gives 66 and counts bit 2 of wall 86.
            case 22016:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg171);
                }
                else if(item==34) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(66);
                    set_bit_ee(getWall(21,VS),2);
                    draw_init_wall(getWall(21,VS));
                    UserData.disp_mes(R.string.Msg176);
                    UserData.latestSound = CUserData.SID_GET;
                }
                else if(item>=1 && item<=120) {
                    f = true;
                    UserData.disp_mes(R.string.Msg173);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(173,0). As at 18944, f is set first, so every selection prints Msg177, Msg178
            // or Msg179. Only item 46 changes state: it is consumed and counts bit 0 of
            // getWall(21,VW)=87.
            case 22144:
                f = true;
                if(item==42)
                    UserData.disp_mes(R.string.Msg177);
                else if(item==46) {
                    UserData.use_item(item);
                    set_bit_ee(getWall(21,VW),0);
                    UserData.disp_mes(R.string.Msg178);
                    UserData.latestSound = CUserData.SID_ANIMAL_VOICE;
                }
                else
                    UserData.disp_mes(R.string.Msg179);
                break;
            // OBJNUM(178,0). Taking item 69 sets bit 0 of getWall(22,VW)=91. Item 69 is consumed
            // at 21888.
            case 22784:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(69))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(22,VW),0);
                        draw_init_wall(getWall(22,VW));
                        UserData.disp_mes(R.string.Msg180);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(179,0). Item 48 is exchanged for 73 and counts bit 0 of getWall(23,VN)=92,
            // which the GET rule at 25860 checks. Any other item 1..120 gets a refusal.
            case 22912:
                if(item==48) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(73);
                    set_bit_ee(getWall(23,VN),0);
                    UserData.disp_mes(R.string.Msg181);
                    UserData.latestSound = CUserData.SID_PAPER;
                }
                else if(item>=1 && item<=120) {
                    f = true;
                    UserData.disp_mes(R.string.Msg182);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(180,0). Item 32 needs three uses. The first two only set bits 0 and 1 of
            // getWall(23,VE)=93 and keep the item. The third consumes it and counts bit 2. A
            // fourth use leaves f false and shows NOEFFECT_STR. Items 75, 76 and 102 work once,
            // guarded by bit 4.
            case 23040:
                if(item==32) {
                    if(!check_bit(getWall(23,VE),0)) {
                        f = true;
                        set_bit(getWall(23,VE),0);
                        UserData.disp_mes(R.string.Msg183);
                        UserData.latestSound = CUserData.SID_VOICE;
                    }
                    else if(!check_bit(getWall(23,VE),1)) {
                        f = true;
                        set_bit(getWall(23,VE),1);
                        UserData.disp_mes(R.string.Msg184);
                        UserData.latestSound = CUserData.SID_VOICE2;
                    }
                    else if(!check_bit(getWall(23,VE),2)) {
                        f = true;
                        UserData.use_item(item);
                        set_bit_ee(getWall(23,VE),2);
                        draw_init_wall(getWall(23,VE));
                        UserData.disp_mes(R.string.Msg185);
                        UserData.latestSound = CUserData.SID_WATER2;
                    }
                }
                else if(item==75 || item==76 || item==102) {
                    f = true;
                    if(!check_bit(getWall(23,VE),4)) {
                        UserData.use_item(item);
                        set_bit_ee(getWall(23,VE),4);
                        draw_init_wall(getWall(23,VE));
                        UserData.disp_mes(R.string.Msg186);
                        UserData.latestSound = CUserData.SID_VOICE;
                    }
                    else
                        UserData.disp_mes(R.string.Msg187);
                }
                break;
            // OBJNUM(181,0). GET counts bit 7 of wall 93, and repeats do not raise EventPt again.
            // With this, all eight bits 0..7 of slot 93 are in use.
            case 23168:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    set_bit_ee(getWall(23,VE),7);
                    draw_init_wall(getWall(23,VE));
                    UserData.disp_mes(R.string.Msg188);
                    UserData.latestSound = CUserData.SID_EAT;
                }
                break;
            // OBJNUM(182,0). Items 75, 76 and 102 are interchangeable here, and the one selected
            // is consumed. It gives item 72 and counts bit 5 of wall 93. Item 32 only hurts.
            case 23296:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg189);
                }
                else if(item==32) {
                    f = true;
                    UserData.disp_mes(R.string.Msg190);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                else if(item==75 || item==76 || item==102) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(72);
                    set_bit_ee(getWall(23,VE),5);
                    draw_init_wall(getWall(23,VE));
                    UserData.disp_mes(R.string.Msg191);
                    UserData.latestSound = CUserData.SID_VOICE;
                }
                break;
            // OBJNUM(183,0). Mirror of 23296 that gives item 71 and counts bit 6 of wall 93.
            case 23424:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg189);
                }
                else if(item==32) {
                    f = true;
                    UserData.disp_mes(R.string.Msg190);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                else if(item==75 || item==76 || item==102) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(71);
                    set_bit_ee(getWall(23,VE),6);
                    draw_init_wall(getWall(23,VE));
                    UserData.disp_mes(R.string.Msg192);
                    UserData.latestSound = CUserData.SID_SABER;
                }
                break;
            // OBJNUM(184,0). Taking item 70 sets bit 3 of wall 93, the second condition checked at
            // 25860.
            case 23552:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(70))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(23,VE),3);
                        draw_init_wall(getWall(23,VE));
                        UserData.disp_mes(R.string.Msg193);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(186,0). Item 99 is exchanged for 74, counts bit 0 of getWall(23,VW)=95 and
            // sets progress 215.
            case 23808:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg194);
                    UserData.latestSound = CUserData.SID_DOMINATION;
                }
                else if(item==99) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(74);
                    set_bit_ee(getWall(23,VW),0);
                    UserData.set_prog(215);
                    draw_init_wall(getWall(23,VW));
                    UserData.disp_mes(R.string.Msg195);
                    UserData.latestSound = CUserData.SID_FREEZE;
                }
                break;
            // OBJNUM(188,0). Taking item 75 sets bit 0 of getWall(24,VN)=96.
            case 24064:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(75))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(24,VN),0);
                        draw_init_wall(getWall(24,VN));
                        UserData.disp_mes(R.string.Msg196);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            // OBJNUM(189,1). Item 21 counts bit 0 of getWall(24,VE)=97 and sets progress 140.
            case 24193:
                if(item==21) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(24,VE),0);
                    UserData.set_prog(140);
                    draw_init_wall(getWall(24,VE));
                    UserData.disp_mes(R.string.Msg197);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                break;
            case 24448:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg198);
                    UserData.latestSound = CUserData.SID_WATER2;
                }
                break;
            // Of the PUSH positions of OBJNUM(191,·), only position 2 changes state, counting bit
            // 0 of getWall(24,VS)=98. That bit lets GET at 45312 succeed. Positions 0, 4, 5, 7 and
            // 8 share the same message.
            case 24450:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    set_bit_ee(getWall(24,VS),0);
                    UserData.disp_mes(R.string.Msg199);
                    UserData.latestSound = CUserData.SID_POWERUP;
                }
                break;
            case 24452:
            case 24453:
            case 24455:
            case 24456:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg198);
                    UserData.latestSound = CUserData.SID_WATER2;
                }
                break;
            // OBJNUM(192,4). Item 67 counts bit 0 of getWall(24,VW)=99.
            case 24580:
                if(item==67) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(24,VW),0);
                    draw_init_wall(getWall(24,VW));
                    UserData.disp_mes(R.string.Msg200);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                break;
            // OBJNUM(194,1). Item 82 is refused with Msg201. Item 49, given at 20481, counts bit 1
            // of getWall(25,VN)=100, which PUSH at 29571 requires.
            case 24833:
                if(item==82) {
                    f = true;
                    UserData.disp_mes(R.string.Msg201);
                }
                else if(item==49) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(25,VN),1);
                    UserData.disp_mes(R.string.Msg202);
                    UserData.latestSound = CUserData.SID_POWERUP;
                }
                break;
            case 24960:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(77))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(25,VN),0);
                        draw_init_wall(getWall(25,VN));
                        UserData.disp_mes(R.string.Msg203);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 25344:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(78))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(25,VS),1);
                        draw_init_wall(getWall(25,VS));
                        UserData.disp_mes(R.string.Msg204);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 25472:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(79))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(25,VS),0);
                        draw_init_wall(getWall(25,VS));
                        UserData.disp_mes(R.string.Msg205);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(200,0). Item 95 is exchanged for 80, which is used at 20481, and counts bit 1
            // of getWall(25,VW)=103.
            case 25600:
                if(item==95) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(80);
                    set_bit_ee(getWall(25,VW),1);
                    UserData.disp_mes(R.string.Msg206);
                    UserData.latestSound = CUserData.SID_PUSHMOLD;
                }
                break;
            case 25728:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(76))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(25,VW),0);
                        draw_init_wall(getWall(25,VW));
                        UserData.disp_mes(R.string.Msg207);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            // OBJNUM(202,0). Item 72 counts bit 0 of getWall(26,VN)=104, which unlocks the
            // checklist at 25860.
            case 25856:
                if(item==72) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(26,VN),0);
                    draw_init_wall(getWall(26,VN));
                    UserData.disp_mes(R.string.Msg208);
                    UserData.latestSound = CUserData.SID_ENDING1;
                }
                break;
            // OBJNUM(202,4). Once bit 0 of wall 104 is set, GET reports the first unmet condition
            // in a fixed order: bit 1 of wall 48 (11776), bit 3 of wall 93 (23552), bit 0 of wall
            // 80 (item 70 at 20481), bit 0 of wall 92 (22912), bit 1 of wall 106 (item 51 at
            // 26368) and bit 5 of wall 15 (item 73 at 3584). Msg215 appears when all are set.
            // Without bit 0 of wall 104, Msg216 is shown and no sound plays.
            case 25860:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(check_bit(getWall(26,VN),0)) {
                        if(!check_bit(getWall(12,VN),1))
                            UserData.disp_mes(R.string.Msg209);
                        else if(!check_bit(getWall(23,VE),3))
                            UserData.disp_mes(R.string.Msg210);
                        else if(!check_bit(getWall(20,VN),0))
                            UserData.disp_mes(R.string.Msg211);
                        else if(!check_bit(getWall(23,VN),0))
                            UserData.disp_mes(R.string.Msg212);
                        else if(!check_bit(getWall(26,VS),1))
                            UserData.disp_mes(R.string.Msg213);
                        else if(!check_bit(getWall(3,VW),5))
                            UserData.disp_mes(R.string.Msg214);
                        else
                            UserData.disp_mes(R.string.Msg215);

                        UserData.latestSound = CUserData.SID_ENDING1;
                    }
                    else
                        UserData.disp_mes(R.string.Msg216);
                }
                break;
            // OBJNUM(205,0). Items 27 or 51 count bit 0 of getWall(26,VS)=106 without being
            // consumed.
            case 26240:
                if(item==27 || item==51) {
                    f = true;
                    set_bit_ee(getWall(26,VS),0);
                    draw_init_wall(getWall(26,VS));
                    UserData.disp_mes(R.string.Msg217);
                    UserData.latestSound = CUserData.SID_SAKU;
                }
                break;
            // OBJNUM(206,0). Item 27 is consumed to count bit 2, with no redraw. Item 51 is
            // consumed to count bit 1, the flag the checklist at 25860 asks for.
            case 26368:
                if(item==27) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(26,VS),2);
                    UserData.disp_mes(R.string.Msg218);
                    UserData.latestSound = CUserData.SID_BREAKOPEN;
                }
                else if(item==51) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(26,VS),1);
                    draw_init_wall(getWall(26,VS));
                    UserData.disp_mes(R.string.Msg219);
                    UserData.latestSound = CUserData.SID_SAKU;
                }
                break;
            // OBJNUM(210,0). Taking item 81 sets bit 0 of getWall(27,VN)=108. Item 81 opens 27648.
            case 26880:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(81))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(27,VN),0);
                        draw_init_wall(getWall(27,VN));
                        UserData.disp_mes(R.string.Msg220);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(213,1). GET or PUSH works once, guarded by bit 0 of getWall(27,VW)=111. Later
            // tries set f but print nothing.
            case 27265:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_PUSH) {
                    f = true;
                    if(!check_bit(getWall(27,VW),0)) {
                        set_bit_ee(getWall(27,VW),0);
                        draw_init_wall(getWall(27,VW));
                        UserData.disp_mes(R.string.Msg223);
                        UserData.latestSound = CUserData.SID_ENDING4;
                    }
                }
                break;
            case 27392:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg224);
                    UserData.latestSound = CUserData.SID_ENDING4;
                }
                break;
            // OBJNUM(216,0). Item 81 counts bit 0 of getWall(27,VE)=109. Icons only print Msg221.
            case 27648:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_MOVE || item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg221);
                }
                else if(item==81) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(27,VE),0);
                    draw_init_wall(getWall(27,VE));
                    UserData.disp_mes(R.string.Msg222);
                    UserData.latestSound = CUserData.SID_OPEN_GATE;
                }
                break;
            // A two-key lock on getWall(28,VE)=113. Item 77 here sets bit 1, and item 52 at 28033
            // sets bit 0. Whichever goes in second also sets bit 2 and plays the opening sound.
            // Both keys are consumed and the wall is redrawn either way. Offering the other key to
            // the wrong socket only prints Msg227.
            case 28032:
                if(item==77) {
                    f = true;
                    UserData.use_item(item);
                    set_bit(getWall(28,VE),1);
                    if(check_bit(getWall(28,VE),0)) {
                        set_bit(getWall(28,VE),2);
                        UserData.disp_mes(R.string.Msg225);
                        UserData.latestSound = CUserData.SID_OPEN_GATE;
                    }
                    else {
                        UserData.disp_mes(R.string.Msg226);
                        UserData.latestSound = CUserData.SID_PUTMETAL;
                    }
                    draw_init_wall(getWall(28,VE));
                }
                else if(item==52) {
                    f = true;
                    UserData.disp_mes(R.string.Msg227);
                }
                break;
            case 28033:
                if(item==52) {
                    f = true;
                    UserData.use_item(item);
                    set_bit(getWall(28,VE),0);
                    if(check_bit(getWall(28,VE),1)) {
                        set_bit(getWall(28,VE),2);
                        UserData.disp_mes(R.string.Msg228);
                        UserData.latestSound = CUserData.SID_OPEN_GATE;
                    }
                    else {
                        UserData.disp_mes(R.string.Msg229);
                        UserData.latestSound = CUserData.SID_PUTMETAL;
                    }
                    draw_init_wall(getWall(28,VE));
                }
                else if(item==77) {
                    f = true;
                    UserData.disp_mes(R.string.Msg227);
                }
                break;
            // OBJNUM(222,0). MOVE and OPEN only print Msg230.
            case 28416:
                if(item==CUserData.ICON_MOVE || item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg230);
                }
                break;
            // OBJNUM(225,0). Taking item 83 sets bit 1 of getWall(28,VS)=114. Bit 0 of the same
            // slot is set by OPEN at 55680.
            case 28800:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(83))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(28,VS),1);
                        draw_init_wall(getWall(28,VS));
                        UserData.disp_mes(R.string.Msg232);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // These three objects react to any selection. f is set unconditionally, and each one
            // counts its own bit (0, 1 or 2) of getWall(28,VW)=115 and redraws.
            case 29184:
                f = true;
                set_bit_ee(getWall(28,VW),0);
                draw_init_wall(getWall(28,VW));
                UserData.disp_mes(R.string.Msg233);
                UserData.latestSound = CUserData.SID_CRASH;
                break;
            case 29312:
                f = true;
                set_bit_ee(getWall(28,VW),1);
                draw_init_wall(getWall(28,VW));
                UserData.disp_mes(R.string.Msg234);
                UserData.latestSound = CUserData.SID_GLASSBREAK;
                break;
            case 29440:
                f = true;
                set_bit_ee(getWall(28,VW),2);
                draw_init_wall(getWall(28,VW));
                UserData.disp_mes(R.string.Msg235);
                UserData.latestSound = CUserData.SID_SHA;
                break;
            // OBJNUM(231,3). PUSH needs bit 1 of wall 100 (item 49 at 24833). It then counts bit 0
            // of getWall(29,VN)=116 once. After that, PUSH sets f with no message.
            case 29571:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(!check_bit(getWall(25,VN),1))
                        UserData.disp_mes(R.string.Msg236);
                    else if(!check_bit(getWall(29,VN),0)) {
                        set_bit_ee(getWall(29,VN),0);
                        draw_init_wall(getWall(29,VN));
                        UserData.disp_mes(R.string.Msg237);
                        UserData.latestSound = CUserData.SID_BOOT;
                    }
                }
                break;
            // OBJNUM(231,4). MOVE needs bit 0 of wall 116. It then calls use_item(5) whatever was
            // selected. A -1 result leads to ending 4. Otherwise bit 1 of wall 116 is counted, bit
            // 3 of wall 6 is set, progress becomes 155 and the same sound plays. Bit 3 of wall 6
            // is read at 3456 and 32128.
            case 29572:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(29,VN),0))
                        UserData.disp_mes(R.string.Msg238);
                    else if(UserData.use_item(5)==-1) {
                        goto_end(4);
                        UserData.latestSound = CUserData.SID_BOM1;
                    }
                    else {
                        set_bit_ee(getWall(29,VN),1);
                        set_bit(getWall(1,VS),3);
                        UserData.set_prog(155);
                        draw_init_wall(getWall(29,VN));
                        UserData.disp_mes(R.string.Msg239);
                        UserData.latestSound = CUserData.SID_BOM1;
                    }
                }
                break;
            // OBJNUM(235,0). GET or MOVE counts bit 0 of getWall(29,VS)=118 only once. Afterwards
            // the guard fails and NOEFFECT_STR is shown.
            case 30080:
                if((item==CUserData.ICON_GET || item==CUserData.ICON_MOVE) && !check_bit(getWall(29,VS),0)) {
                    f = true;
                    set_bit_ee(getWall(29,VS),0);
                    draw_init_wall(getWall(29,VS));
                    UserData.disp_mes(R.string.Msg242);
                    UserData.latestSound = CUserData.SID_ROBO;
                }
                break;
            // OBJNUM(241,0). Taking item 42 sets bit 0 of getWall(30,VN)=120, the wall that PUSH
            // at 3968 and 44805 jumps to.
            case 30848:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(42))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(30,VN),0);
                        draw_init_wall(getWall(30,VN));
                        UserData.disp_mes(R.string.Msg243);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // Three buttons share getWall(30,VE)=121. Bit 0 records that one of them has been
            // pressed and then blocks all three with Msg244. A press sets the button's own bit (2
            // here, 4 at 31232, 6 at 31360). With chance 1/3 (nextInt(3)==0), bit 1 marks a win
            // and the next bit (3, 5 or 7) is counted. Bits 0 and the button's own bit are set
            // before the draw, so a loss also locks the buttons.
            case 31104: // ギャンブル
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(check_bit(getWall(30,VE),0)) {
                        UserData.disp_mes(R.string.Msg244);
                        UserData.latestSound = CUserData.SID_OUCH;
                    }
                    else {
                        set_bit(getWall(30,VE),0);
                        set_bit(getWall(30,VE),2);
                        if((rd = rnd.nextInt(3)) == 0) {
                            set_bit(getWall(30,VE),1);
                            set_bit_ee(getWall(30,VE),3);
                            UserData.disp_mes(R.string.Msg245);
                            UserData.latestSound = CUserData.SID_ROBO;
                        }
                        else {
                            UserData.disp_mes(R.string.Msg246);
                            UserData.latestSound = CUserData.SID_CRASH;
                        }
                        draw_init_wall(getWall(30,VE));
                    }
                }
                break;
            // Second button. Same rule as 31104, using bit 4 when pressed and bit 5 when won.
            case 31232:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(check_bit(getWall(30,VE),0)) {
                        UserData.disp_mes(R.string.Msg244);
                        UserData.latestSound = CUserData.SID_OUCH;
                    }
                    else {
                        set_bit(getWall(30,VE),0);
                        set_bit(getWall(30,VE),4);
                        if((rd = rnd.nextInt(3)) == 0) {
                            set_bit(getWall(30,VE),1);
                            set_bit_ee(getWall(30,VE),5);
                            UserData.disp_mes(R.string.Msg245);
                            UserData.latestSound = CUserData.SID_ROBO;
                        }
                        else {
                            UserData.disp_mes(R.string.Msg246);
                            UserData.latestSound = CUserData.SID_CRASH;
                        }
                        draw_init_wall(getWall(30,VE));
                    }
                }
                break;
            // Third button. Same rule as 31104, using bit 6 when pressed and bit 7 when won.
            case 31360:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(check_bit(getWall(30,VE),0)) {
                        UserData.disp_mes(R.string.Msg244);
                        UserData.latestSound = CUserData.SID_OUCH;
                    }
                    else {
                        set_bit(getWall(30,VE),0);
                        set_bit(getWall(30,VE),6);
                        if((rd = rnd.nextInt(3)) == 0) {
                            set_bit(getWall(30,VE),1);
                            set_bit_ee(getWall(30,VE),7);
                            UserData.disp_mes(R.string.Msg245);
                            UserData.latestSound = CUserData.SID_ROBO;
                        }
                        else {
                            UserData.disp_mes(R.string.Msg246);
                            UserData.latestSound = CUserData.SID_CRASH;
                        }
                        draw_init_wall(getWall(30,VE));
                    }
                }
                break;
            // OBJNUM(251,0). Reacts to any selection while bit 3 of wall 6 is clear. That bit is
            // set on success at 29572, after which this case leaves f false.
            case 32128:
                if(!check_bit(getWall(1,VS),3)) {
                    f = true;
                    UserData.disp_mes(R.string.Msg247);
                }
                break;
            // OBJNUM(253,0). Taking item 84 sets bit 0 of getWall(31,VN)=124. Item 84 is consumed
            // at 32896.
            case 32384:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(84))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(31,VN),0);
                        draw_init_wall(getWall(31,VN));
                        UserData.disp_mes(R.string.Msg248);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(255,0). Item 85, taken at 33280, counts bit 0 of getWall(31,VE)=125, with no
            // redraw.
            case 32640:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg250);
                }
                else if(item==85) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(31,VE),0);
                    UserData.disp_mes(R.string.Msg251);
                    UserData.latestSound = CUserData.SID_OPEN_GATE;
                }
                break;
            case 32768:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg249);
                }
                break;
            // OBJNUM(257,0). Item 84 counts bit 1 of getWall(31,VW)=127. Bits 0 and 2 of that slot
            // come from the takes at 33024 and 33280.
            case 32896:
                if(item==84) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(31,VW),1);
                    draw_init_wall(getWall(31,VW));
                    UserData.disp_mes(R.string.Msg252);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            case 33024:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(102))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(31,VW),0);
                        draw_init_wall(getWall(31,VW));
                        UserData.disp_mes(R.string.Msg253);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            case 33280:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(85))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(31,VW),2);
                        draw_init_wall(getWall(31,VW));
                        UserData.disp_mes(R.string.Msg254);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(263,0). Taking item 87 sets bit 0 of getWall(32,VN)=128. Item 87 is one key
            // of the lock at 43520.
            case 33664:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(87))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(32,VN),0);
                        draw_init_wall(getWall(32,VN));
                        UserData.disp_mes(R.string.Msg265);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(264,0). MOVE and PUSH only print messages.
            case 33792:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg266);
                }
                else if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg267);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            // OBJNUM(264,1). Item 86 clears bit 0 of getWall(32,VE)=129 and counts bit 2. 56576
            // sets bits 0 and 1 when it gives item 86. Item 90 only prints Msg268.
            case 33793:
                if(item==90) {
                    f = true;
                    UserData.disp_mes(R.string.Msg268);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                else if(item==86) {
                    f = true;
                    UserData.use_item(item);
                    reset_bit(getWall(32,VE),0);
                    set_bit_ee(getWall(32,VE),2);
                    draw_init_wall(getWall(32,VE));
                    UserData.disp_mes(R.string.Msg269);
                    UserData.latestSound = CUserData.SID_ROBO;
                }
                break;
            // OBJNUM(266,0). GET only prints Msg271.
            case 34048:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg271);
                }
                break;
            // OBJNUM(268,0). Item 53 counts bit 0 of getWall(32,VS)=130.
            case 34304:
                if(item==53) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(32,VS),0);
                    draw_init_wall(getWall(32,VS));
                    UserData.disp_mes(R.string.Msg272);
                    UserData.latestSound = CUserData.SID_AUTODOOR;
                }
                break;
            // OBJNUM(271,2). Item 66 counts bit 0 of getWall(33,VE)=133 and sets progress 170.
            case 34690:
                if(item==66) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(33,VE),0);
                    UserData.set_prog(170);
                    draw_init_wall(getWall(33,VE));
                    UserData.disp_mes(R.string.Msg273);
                    UserData.latestSound = CUserData.SID_SWITCH;
                }
                break;
            // OBJNUM(271,3). Items 22 and 59 count bits 1 and 2 of wall 133 at any time. Item 96
            // only prints Msg278.
            case 34691:
                if(item==22) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(33,VE),1);
                    draw_init_wall(getWall(33,VE));
                    UserData.disp_mes(R.string.Msg274);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                else if(item==59) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(33,VE),2);
                    draw_init_wall(getWall(33,VE));
                    UserData.disp_mes(R.string.Msg275);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                else if(item==60) {
                    // Item 60 is taken only after bit 0 of getWall(38,VN)=152 is set by weapon 451
                    // at 36106. Before that, f stays false and NOEFFECT_STR is shown.
                    if(check_bit(getWall(38,VN),0)) {
                        f = true;
                        UserData.use_item(item);
                        set_bit_ee(getWall(33,VE),3);
                        draw_init_wall(getWall(33,VE));
                        UserData.disp_mes(R.string.Msg276);
                        UserData.latestSound = CUserData.SID_USEMECHA;
                    }
                }
                else if(item==58) {
                    // Item 58 likewise waits for bit 1 of wall 152, which weapon 452 sets at
                    // 36106.
                    if(check_bit(getWall(38,VN),1)) {
                        f = true;
                        UserData.use_item(item);
                        set_bit_ee(getWall(33,VE),4);
                        draw_init_wall(getWall(33,VE));
                        UserData.disp_mes(R.string.Msg277);
                        UserData.latestSound = CUserData.SID_USEMECHA;
                    }
                }
                else if(item==96) {
                    f = true;
                    UserData.disp_mes(R.string.Msg278);
                }
                break;
            // OBJNUM(277,0). Items 22, 59, 60 and 58 share one message here, and item 96 has its
            // own. None of them is consumed.
            case 35456:
                if(item==22 || item==59 || item==60 || item==58) {
                    f = true;
                    UserData.disp_mes(R.string.Msg279);
                }
                else if(item==96) {
                    f = true;
                    UserData.disp_mes(R.string.Msg280);
                }
                break;
            // OBJNUM(278,0). OPEN sets bit 0 of getWall(33,VS)=134 with set_bit, so it can be
            // repeated without counting.
            case 35584:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit(getWall(33,VS),0);
                    draw_init_wall(getWall(33,VS));
                    UserData.disp_mes(R.string.Msg282);
                    UserData.latestSound = CUserData.SID_AUTODOOR;
                }
                break;
            // OBJNUM(280,0). Every selection prints Msg281.
            case 35840:
                f = true;
                UserData.disp_mes(R.string.Msg281);
                break;
            // OBJNUM(282,1). Item 90 sets bit 0 of getWall(34,VN)=136 without being consumed. MOVE
            // requires bit 4 of wall 10, which using item 90 at 44161 sets. The first successful
            // MOVE sets bit 1 of getWall(34,VE)=137 and redraws wall 136. Later moves read
            // sp_event to choose a landing.
            case 36097:
                if(item==90) {
                    f = true;
                    set_bit(getWall(34,VN),0);
                    UserData.disp_mes(R.string.Msg283);
                }
                else if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(2,VS),4))
                        UserData.disp_mes(R.string.Msg284);
                    else if(!check_bit(getWall(34,VE),1)) {
                        set_bit(getWall(34,VE),1);
                        draw_init_wall(getWall(34,VN));
                        UserData.disp_mes(R.string.Msg285);
                        UserData.latestSound = CUserData.SID_TAKEOFF;
                    }
                    else {
                        // sp_update_info is called before sp_event is read, so the landing choice
                        // uses the freshly updated value.
                        UserData.sp_update_info();
                        int sp_event = UserData.sp_event;

                        // sp_event 34 only clears bit 1 of wall 137 and redraws, leaving CurWall
                        // alone. Values 35, 36 and 38 jump to the east wall of that scene, e.g. 35
                        // goes to getWall(35,VE)=141. Value 37 goes to its north wall,
                        // getWall(37,VN)=148, and sets progress 190. Every landing clears bit 1 of
                        // wall 137.
                        if(sp_event == 34) {
                            reset_bit(getWall(34,VE),1);
                            draw_init_wall(getWall(34,VN));
                            UserData.disp_mes(R.string.Msg286);
                            UserData.latestSound = CUserData.SID_LANDING;
                        }
                        else if(sp_event == 35) {
                            reset_bit(getWall(34,VE),1);
                            UserData.CurWall = getWall(sp_event,VE);
                            draw_init_wall(UserData.CurWall);
                            UserData.disp_mes(R.string.Msg287);
                            UserData.latestSound = CUserData.SID_LANDING;
                        }
                        else if(sp_event == 36) {
                            reset_bit(getWall(34,VE),1);
                            UserData.CurWall = getWall(sp_event,VE);
                            draw_init_wall(UserData.CurWall);
                            UserData.disp_mes(R.string.Msg288);
                            UserData.latestSound = CUserData.SID_LANDING;
                        }
                        else if(sp_event == 37) {
                            reset_bit(getWall(34,VE),1);
                            UserData.set_prog(190);
                            UserData.CurWall = getWall(sp_event,VN);
                            draw_init_wall(UserData.CurWall);
                            UserData.disp_mes(R.string.Msg289);
                            UserData.latestSound = CUserData.SID_LANDING;
                        }
                        else if(sp_event == 38) {
                            // Landing at 38 is refused while bit 5 of wall 152 is set. In that
                            // case bit 1 of wall 137 stays set, so the next MOVE asks again.
                            if(check_bit(getWall(38,VN),5))
                                UserData.disp_mes(R.string.Msg290);
                            else {
                                reset_bit(getWall(34,VE),1);
                                UserData.CurWall = getWall(sp_event,VE);
                                draw_init_wall(UserData.CurWall);
                                UserData.disp_mes(R.string.Msg291);
                                UserData.latestSound = CUserData.SID_LANDING;
                            }
                        }
                        else if(sp_event > 0) {
                            // Any other positive sp_event prints Msg292, and zero or negative
                            // prints Msg293. Neither clears bit 1 of wall 137.
                            UserData.disp_mes(R.string.Msg292);
                            UserData.latestSound = CUserData.SID_OUTPUT;
                        }
                        else {
                            UserData.disp_mes(R.string.Msg293);
                            UserData.latestSound = CUserData.SID_OUTPUT;
                        }
                    }
                }
                break;
            // OBJNUM(282,2). The direction controls 36098..36101 map to VW, VE, VN and VS. Each
            // needs bit 4 of wall 10 and bit 1 of wall 137, the latter set by the first MOVE at
            // 36097. Item 90 again sets bit 0 of wall 136.
            case 36098:
                if(item==90) {
                    f = true;
                    set_bit(getWall(34,VN),0);
                    UserData.disp_mes(R.string.Msg294);
                }
                else if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(2,VS),4))
                        UserData.disp_mes(R.string.Msg284);
                    else if(!check_bit(getWall(34,VE),1)) {
                        UserData.disp_mes(R.string.Msg295);
                        UserData.latestSound = CUserData.SID_OUTPUT;
                    }
                    else {
                        // VW is 3. sp_check_vec reports what lies in that direction, and
                        // sp_move_pos is called only when a move is accepted.
                        int vec = VW;
                        int result = UserData.sp_check_vec(vec);

                        // The move is made when the result is 0, or when it is above 1 while
                        // sp_event is 0. A result of 1 gives Msg297. A result of 8 runs a counter
                        // on bits 1 and 2 of wall 136: the first hit sets bit 1, the second sets
                        // bit 2, and a third ends the game with code 8. Any other result above 1
                        // gives Msg300.
                        if((result==0)||((result>1)&&(UserData.sp_event==0))) {
                            UserData.disp_mes(R.string.Msg296);
                            UserData.sp_move_pos(vec);
                            draw_init_wall(getWall(34,VN));
                            UserData.latestSound = CUserData.SID_FLIGHT;
                        }
                        else if(result==1)
                            UserData.disp_mes(R.string.Msg297);
                        else if(result==8) {
                            if(check_bit(getWall(34,VN),2)) {
                                goto_end(8);
                                UserData.latestSound = CUserData.SID_VOLCANO;
                            }
                            else if(check_bit(getWall(34,VN),1)) {
                                set_bit(getWall(34,VN),2);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg298);
                                UserData.latestSound = CUserData.SID_BREAKOPEN;
                            }
                            else {
                                set_bit(getWall(34,VN),1);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg299);
                                UserData.latestSound = CUserData.SID_BREAKOPEN;
                            }
                        }
                        else if(result>1) {
                            UserData.disp_mes(R.string.Msg300);
                            UserData.latestSound = CUserData.SID_OUTPUT;
                        }
                    }
                }
                break;
            // OBJNUM(282,3). Same control for VE, except the check on bit 4 of wall 10 prints
            // Msg301.
            case 36099:
                if(item==90) {
                    f = true;
                    set_bit(getWall(34,VN),0);
                    UserData.disp_mes(R.string.Msg294);
                }
                else if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(2,VS),4))
                        UserData.disp_mes(R.string.Msg301);
                    else if(!check_bit(getWall(34,VE),1)) {
                        UserData.disp_mes(R.string.Msg295);
                        UserData.latestSound = CUserData.SID_OUTPUT;
                    }
                    else {
                        int vec = VE;
                        int result = UserData.sp_check_vec(vec);

                        // This control has no result-8 branch, so a result of 8 falls into the
                        // result>1 message.
                        if((result==0)||((result>1)&&(UserData.sp_event==0))) {
                            UserData.disp_mes(R.string.Msg302);
                            UserData.sp_move_pos(vec);
                            draw_init_wall(getWall(34,VN));
                            UserData.latestSound = CUserData.SID_FLIGHT;
                        }
                        else if(result==1)
                            UserData.disp_mes(R.string.Msg297);
                        else if(result>1) {
                            UserData.disp_mes(R.string.Msg300);
                            UserData.latestSound = CUserData.SID_OUTPUT;
                        }
                    }
                }
                break;
            // OBJNUM(282,4). Control for VN, with the same result-8 counter on wall 136 as the VW
            // control at 36098.
            case 36100:
                if(item==90) {
                    f = true;
                    set_bit(getWall(34,VN),0);
                    UserData.disp_mes(R.string.Msg294);
                }
                else if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(2,VS),4))
                        UserData.disp_mes(R.string.Msg301);
                    else if(!check_bit(getWall(34,VE),1)) {
                        UserData.disp_mes(R.string.Msg295);
                        UserData.latestSound = CUserData.SID_OUTPUT;
                    }
                    else {
                        int vec = VN;
                        int result = UserData.sp_check_vec(vec);

                        if((result==0)||((result>1)&&(UserData.sp_event==0))) {
                            UserData.disp_mes(R.string.Msg401);
                            UserData.sp_move_pos(vec);
                            draw_init_wall(getWall(34,VN));
                            UserData.latestSound = CUserData.SID_FLIGHT;
                        }
                        else if(result==1)
                            UserData.disp_mes(R.string.Msg297);
                        else if(result==8) {
                            if(check_bit(getWall(34,VN),2)) {
                                goto_end(8);
                                UserData.latestSound = CUserData.SID_VOLCANO;
                            }
                            else if(check_bit(getWall(34,VN),1)) {
                                set_bit(getWall(34,VN),2);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg298);
                                UserData.latestSound = CUserData.SID_BREAKOPEN;
                            }
                            else {
                                set_bit(getWall(34,VN),1);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg299);
                                UserData.latestSound = CUserData.SID_BREAKOPEN;
                            }
                        }
                        else if(result>1) {
                            UserData.disp_mes(R.string.Msg300);
                            UserData.latestSound = CUserData.SID_OUTPUT;
                        }
                    }
                }
                break;
            // OBJNUM(282,5). Control for VS, which, like VE, has no result-8 branch.
            case 36101:
                if(item==90) {
                    f = true;
                    set_bit(getWall(34,VN),0);
                    UserData.disp_mes(R.string.Msg294);
                }
                else if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(2,VS),4))
                        UserData.disp_mes(R.string.Msg301);
                    else if(!check_bit(getWall(34,VE),1)) {
                        UserData.disp_mes(R.string.Msg295);
                        UserData.latestSound = CUserData.SID_OUTPUT;
                    }
                    else {
                        int vec = VS;
                        int result = UserData.sp_check_vec(vec);

                        if((result==0)||((result>1)&&(UserData.sp_event==0))) {
                            UserData.disp_mes(R.string.Msg303);
                            UserData.sp_move_pos(vec);
                            draw_init_wall(getWall(34,VN));
                            UserData.latestSound = CUserData.SID_FLIGHT;
                        }
                        else if(result==1)
                            UserData.disp_mes(R.string.Msg297);
                        else if(result>1) {
                            UserData.disp_mes(R.string.Msg300);
                            UserData.latestSound = CUserData.SID_OUTPUT;
                        }
                    }
                }
                break;
            // OBJNUM(282,10). This fire control reads sp_weapon and sp_event. Weapon 0 gives
            // Msg304, and an sp_event above 10 gives Msg317. Each of weapons 450..453 has one
            // matching event (2, 4, 5 and 6 respectively) that counts a flag and redraws wall 136.
            // A weapon value outside 450..453 sets f and prints nothing.
            case 36106:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(UserData.sp_weapon == 0)
                        UserData.disp_mes(R.string.Msg304);
                    else if(UserData.sp_event <= 10) {
                        // Weapon 450 at event 2 counts bit 0 of getWall(37,VN)=148. At events 3
                        // and 4 it prints Msg306, and at other events Msg307.
                        if(UserData.sp_weapon == 450) {
                            if(UserData.sp_event == 2) {
                                set_bit_ee(getWall(37,VN),0);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg305);
                                UserData.latestSound = CUserData.SID_BOM1;
                            }
                            else if(UserData.sp_event == 3) {
                                UserData.disp_mes(R.string.Msg306);
                                UserData.latestSound = CUserData.SID_BEAM1;
                            }
                            else if(UserData.sp_event == 4) {
                                UserData.disp_mes(R.string.Msg306);
                                UserData.latestSound = CUserData.SID_GET;
                                UserData.latestSound = CUserData.SID_BEAM1;
                            }
                            else {
                                UserData.disp_mes(R.string.Msg307);
                                UserData.latestSound = CUserData.SID_GET;
                                UserData.latestSound = CUserData.SID_BEAM1;
                            }
                        }
                        else if(UserData.sp_weapon == 451) {
                            // Weapon 451 at event 4 counts bit 0 of wall 152 and also sets bit 5
                            // of wall 6. At event 5 it counts bit 6 of wall 152, with no redraw.
                            if(UserData.sp_event == 4) {
                                set_bit_ee(getWall(38,VN),0);
                                draw_init_wall(getWall(34,VN));
                                set_bit(getWall(1,VS),5);
                                UserData.disp_mes(R.string.Msg308);
                                UserData.latestSound = CUserData.SID_BOM2;
                            }
                            else if(UserData.sp_event == 5) {
                                UserData.disp_mes(R.string.Msg309);
                                set_bit_ee(getWall(38,VN),6);
                                UserData.latestSound = CUserData.SID_BEAM2;
                            }
                            else {
                                UserData.disp_mes(R.string.Msg310);
                                UserData.latestSound = CUserData.SID_BEAM2;
                            }
                        }
                        else if(UserData.sp_weapon == 452) {
                            // Weapon 452 at event 5 counts bit 1 of wall 152. Once that bit is
                            // set, other events print Msg312 instead of Msg313.
                            if(UserData.sp_event == 5) {
                                set_bit_ee(getWall(38,VN),1);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg311);
                                UserData.latestSound = CUserData.SID_BOM1;
                            }
                            else if(check_bit(getWall(38,VN),1)) {
                                UserData.disp_mes(R.string.Msg312);
                                UserData.latestSound = CUserData.SID_OUTPUT;
                            }
                            else {
                                UserData.disp_mes(R.string.Msg313);
                                UserData.latestSound = CUserData.SID_BEAM2;
                            }
                        }
                        else if(UserData.sp_weapon == 453) {
                            // Weapon 453 at event 6 counts bit 2 of wall 152 and sets progress
                            // 195. That bit is also read by the beam-cancel check at 41728 and by
                            // 2201.
                            if(UserData.sp_event == 6) {
                                set_bit_ee(getWall(38,VN),2);
                                draw_init_wall(getWall(34,VN));
                                UserData.disp_mes(R.string.Msg314);
                                UserData.set_prog(195);
                                UserData.latestSound = CUserData.SID_BOM2;
                            }
                            else if(check_bit(getWall(38,VN),2)) {
                                UserData.disp_mes(R.string.Msg315);
                                UserData.latestSound = CUserData.SID_OUTPUT;
                            }
                            else {
                                UserData.disp_mes(R.string.Msg316);
                                UserData.latestSound = CUserData.SID_BEAM3;
                            }
                        }
                    }
                    else {
                        UserData.disp_mes(R.string.Msg317);
                        UserData.latestSound = CUserData.SID_OUTPUT;
                    }
                }
                break;
            // OBJNUM(286,0). Item 22 only prints Msg403 and is kept.
            case 36608:
                if(item==22) {
                    f = true;
                    UserData.disp_mes(R.string.Msg403);
                }
                break;
            // OBJNUM(287,0). Item 56 counts bit 1 of wall 148 and redraws wall 136, the same
            // redraw used after the weapon hits.
            case 36736:
                if(item==56) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(37,VN),1);
                    draw_init_wall(getWall(34,VN));
                    UserData.disp_mes(R.string.Msg318);
                    UserData.latestSound = CUserData.SID_PUNCH;
                }
                break;
            // OBJNUM(292,0). Item 96 counts bit 3 of wall 152, sets progress 200 and redraws wall
            // 136.
            case 37376:
                if(item==96) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(38,VN),3);
                    UserData.set_prog(200);
                    draw_init_wall(getWall(34,VN));
                    UserData.disp_mes(R.string.Msg319);
                    UserData.latestSound = CUserData.SID_BOM1;
                }
                break;
            case 38272:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg320);
                    UserData.latestSound = CUserData.SID_OUTPUT;
                }
                break;
            // OBJNUM(301,2). PUSH needs bit 4 of wall 10, and the checks run in order. If bit 3 of
            // getWall(34,VS)=138 is set, Msg322 appears. Else, if bit 2 of wall 136 is set, bit 3
            // of wall 138 is counted. Else, if bit 1 of wall 136 is set, Msg324 appears. Otherwise
            // bit 1 of wall 138 is toggled, and setting it also counts bit 2. The toggle messages
            // vary with bit 5 of wall 152.
            case 38530:
                if(item==CUserData.ICON_PUSH && check_bit(getWall(2,VS),4)) {
                    f = true;
                    if(check_bit(getWall(34,VS),3)) {
                        UserData.disp_mes(R.string.Msg322);
                        UserData.latestSound = CUserData.SID_ROBO;
                    }
                    else if(check_bit(getWall(34,VN),2)) {
                        set_bit_ee(getWall(34,VS),3);
                        draw_init_wall(getWall(34,VS));
                        UserData.disp_mes(R.string.Msg323);
                        UserData.latestSound = CUserData.SID_MECHA2;
                    }
                    else if(check_bit(getWall(34,VN),1)) {
                        UserData.disp_mes(R.string.Msg324);
                        UserData.latestSound = CUserData.SID_ROBO2;
                    }
                    else if(check_bit(getWall(34,VS),1)) {
                        reset_bit(getWall(34,VS),1);
                        draw_init_wall(getWall(34,VS));
                        if(!check_bit(getWall(38,VN),5))
                            UserData.disp_mes(R.string.Msg325);
                        else
                            UserData.disp_mes(R.string.Msg326);
                        UserData.latestSound = CUserData.SID_ROBO;
                    }
                    else {
                        set_bit(getWall(34,VS),1);
                        set_bit_ee(getWall(34,VS),2);
                        draw_init_wall(getWall(34,VS));
                        if(!check_bit(getWall(38,VN),5))
                            UserData.disp_mes(R.string.Msg327);
                        else
                            UserData.disp_mes(R.string.Msg328);
                        UserData.latestSound = CUserData.SID_ROBO;
                    }
                }
                break;
            // OBJNUM(302,0). The message depends on bit 1 of wall 136, the first hit at 36098 or
            // 36100.
            case 38656:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(34,VN),1))
                        UserData.disp_mes(R.string.Msg329);
                    else
                        UserData.disp_mes(R.string.Msg330);
                }
                break;
            // OBJNUM(307,0). Four items act on getWall(35,VN)=140. Item 71 counts bit 0 without
            // being consumed. Item 68 counts bit 1 and item 54 counts bit 3. Item 55 only prints
            // here, but counts bit 4 at 54784, which also sets progress 180. Bit 2 comes from
            // taking item 92 at 50432.
            case 39296:
                if(item==71) {
                    f = true;
                    set_bit_ee(getWall(35,VN),0);
                    UserData.disp_mes(R.string.Msg332);
                    UserData.latestSound = CUserData.SID_REFRECT;
                }
                else if(item==68) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(35,VN),1);
                    draw_init_wall(getWall(35,VN));
                    UserData.disp_mes(R.string.Msg333);
                    UserData.latestSound = CUserData.SID_REFRECT;
                }
                else if(item==54) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(35,VN),3);
                    draw_init_wall(getWall(35,VN));
                    UserData.disp_mes(R.string.Msg334);
                    UserData.latestSound = CUserData.SID_BREAKOPEN;
                }
                else if(item==55) {
                    f = true;
                    UserData.disp_mes(R.string.Msg335);
                    UserData.latestSound = CUserData.SID_PUNCH;
                }
                break;
            // OBJNUM(311,0). Taking item 91 sets bit 0 of getWall(35,VS)=142.
            case 39808:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(91))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(35,VS),0);
                        draw_init_wall(getWall(35,VS));
                        UserData.disp_mes(R.string.Msg338);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(314,0). Item 9 counts bit 0 of getWall(36,VN)=144. Bit 1 of the same slot
            // comes from taking item 95 at 54912.
            case 40192:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg340);
                }
                else if(item==9) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(36,VN),0);
                    draw_init_wall(getWall(36,VN));
                    UserData.disp_mes(R.string.Msg341);
                    UserData.latestSound = CUserData.SID_ORDER;
                }
                break;
            case 40449:
            case 40450:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg343);
                }
                break;
            // OBJNUM(317,0). Taking item 93 counts bit 0 of getWall(36,VS)=146 through set_bit_ee.
            case 40576:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(93))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(36,VS),0);
                        draw_init_wall(getWall(36,VS));
                        UserData.disp_mes(R.string.Msg344);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 40832:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(94))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(36,VW),0);
                        draw_init_wall(getWall(36,VW));
                        UserData.disp_mes(R.string.Msg345);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(324,0). Item 88 counts bit 1 of getWall(37,VS)=150. Together with bit 2 of
            // wall 152, that bit lets the switch at 41728 set bit 2 of wall 150.
            case 41472:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg348);
                }
                else if(item==88) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(37,VS),1);
                    draw_init_wall(getWall(37,VS));
                    UserData.disp_mes(R.string.Msg349);
                    UserData.latestSound = CUserData.SID_ISHI;
                }
                break;
            // OBJNUM(325,0). Only item 6 acts, counting bit 0 of getWall(37,VW)=151. Items 57 and
            // 15 get messages and are kept.
            case 41600:
                if(item==57) {
                    f = true;
                    UserData.disp_mes(R.string.Msg351);
                }
                else if(item==15) {
                    f = true;
                    UserData.disp_mes(R.string.Msg404);
                }
                else if(item==6) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(37,VW),0);
                    draw_init_wall(getWall(37,VW));
                    UserData.disp_mes(R.string.Msg352);
                    UserData.latestSound = CUserData.SID_LDOOROPEN;
                }
                break;
            case 41601:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg353);
                }
                break;
            // 41728 and 41729 form a two-way switch on bits 1 and 2 of wall 151. Each press sets
            // its own bit and clears the other, and it works only while its own bit is clear, so
            // pressing the same side twice shows NOEFFECT_STR.
            case 41728:
                if(item==CUserData.ICON_PUSH && !check_bit(getWall(37,VW),1)) {
                    f = true;
                    set_bit(getWall(37,VW),1);
                    reset_bit(getWall(37,VW),2);
                    draw_init_wall(getWall(37,VW));
                    // ビームキャンセルチェック
                    if(check_bit(getWall(37,VS),1) && check_bit(getWall(38,VN),2)) set_bit(getWall(37,VS),2);

                    UserData.disp_mes(R.string.Msg354);
                    UserData.latestSound = CUserData.SID_SWITCH3;
                }
                break;
            // The other side of the switch. It does not run the beam-cancel check, so bit 2 of
            // wall 150 is set only from 41728.
            case 41729:
                if(item==CUserData.ICON_PUSH && !check_bit(getWall(37,VW),2)) {
                    f = true;
                    reset_bit(getWall(37,VW),1);
                    set_bit(getWall(37,VW),2);
                    draw_init_wall(getWall(37,VW));
                    UserData.disp_mes(R.string.Msg355);
                    UserData.latestSound = CUserData.SID_SWITCH3;
                }
                break;
            case 41985:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg356);
                }
                break;
            // OBJNUM(330,0). Item 28 counts bit 0 of getWall(38,VS)=154.
            case 42240:
                if(item==28) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(38,VS),0);
                    draw_init_wall(getWall(38,VS));
                    UserData.disp_mes(R.string.Msg357);
                    UserData.latestSound = CUserData.SID_SHA;
                }
                break;
            // OBJNUM(333,0). GET counts bit 0 of getWall(38,VW)=155, which 42752 requires.
            case 42624:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    set_bit_ee(getWall(38,VW),0);
                    draw_init_wall(getWall(38,VW));
                    UserData.disp_mes(R.string.Msg358);
                    UserData.latestSound = CUserData.SID_GLASSBREAK;
                }
                break;
            // The bit test comes before the selection test, so while bit 0 of wall 155 is clear,
            // every selection gets Msg359. After that, GET can take item 98, counting bit 1.
            case 42752:
                if(!check_bit(getWall(38,VW),0)) {
                    f = true;
                    UserData.disp_mes(R.string.Msg359);
                }
                else if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg360);
                }
                else if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(98))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(38,VW),1);
                        draw_init_wall(getWall(38,VW));
                        UserData.disp_mes(R.string.Msg361);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(336,0). OPEN sets bit 0 of getWall(39,VN)=156 with set_bit.
            case 43008:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit(getWall(39,VN),0);
                    draw_init_wall(getWall(39,VN));
                    UserData.disp_mes(R.string.Msg362);
                    UserData.latestSound = CUserData.SID_AUTODOOR;
                }
                break;
            // A second two-key lock, built like 28032 and 28033, on getWall(39,VW)=159. Item 61
            // here sets bit 1, item 87 at 43521 sets bit 0, and the second one in also sets bit 2.
            case 43520:
                if(item==61) {
                    f = true;
                    UserData.use_item(item);
                    set_bit(getWall(39,VW),1);
                    if(check_bit(getWall(39,VW),0)) {
                        set_bit(getWall(39,VW),2);
                        UserData.disp_mes(R.string.Msg364);
                        UserData.latestSound = CUserData.SID_LDOOROPEN;
                    }
                    else {
                        UserData.disp_mes(R.string.Msg365);
                        UserData.latestSound = CUserData.SID_PUT;
                    }
                    draw_init_wall(getWall(39,VW));
                }
                else if(item==87) {
                    f = true;
                    UserData.disp_mes(R.string.Msg366);
                }
                break;
            case 43521:
                if(item==87) {
                    f = true;
                    UserData.use_item(item);
                    set_bit(getWall(39,VW),0);
                    if(check_bit(getWall(39,VW),1)) {
                        set_bit(getWall(39,VW),2);
                        UserData.disp_mes(R.string.Msg367);
                        UserData.latestSound = CUserData.SID_LDOOROPEN;
                    }
                    else {
                        UserData.disp_mes(R.string.Msg368);
                        UserData.latestSound = CUserData.SID_PUT;
                    }
                    draw_init_wall(getWall(39,VW));
                }
                else if(item==61) {
                    f = true;
                    UserData.disp_mes(R.string.Msg366);
                }
                break;
            // OBJNUM(341,0). Taking item 89 counts bit 3 of getWall(45,VE)=181. While that bit is
            // set, MOVE at 56960 shows Msg258 instead of acting.
            case 43648:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(89))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(45,VE),3);
                        draw_init_wall(getWall(45,VE));
                        UserData.disp_mes(R.string.Msg256);
                        UserData.latestSound = CUserData.SID_BREAKOPEN;
                    }
                }
                break;
            // OBJNUM(345,1). Four items each count a bit of getWall(2,VS)=10: item 8 gives 4 and
            // sets bit 2, 83 gives 5 and sets bit 3, 90 sets bit 4 plus bit 4 of wall 6, and 15
            // gives 6 and sets bit 5. Bit 4 of wall 10 gates the flight controls and the rule at
            // 38530.
            case 44161:
                if(item==8) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(4);
                    set_bit_ee(getWall(2,VS),2);
                    UserData.disp_mes(R.string.Msg11);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                else if(item==83) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(5);
                    set_bit_ee(getWall(2,VS),3);
                    UserData.disp_mes(R.string.Msg12);
                    UserData.latestSound = CUserData.SID_SABER;
                }
                else if(item==90) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(2,VS),4);
                    set_bit(getWall(1,VS),4);
                    UserData.disp_mes(R.string.Msg13);
                    UserData.latestSound = CUserData.SID_ROBO;
                }
                else if(item==15) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(6);
                    set_bit_ee(getWall(2,VS),5);
                    UserData.disp_mes(R.string.Msg14);
                    UserData.latestSound = CUserData.SID_PAPER;
                }
                break;
            // OBJNUM(346,2). Item 47 counts bit 2 of wall 12.
            case 44290:
                if(item==47) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(3,VN),2);
                    draw_init_wall(getWall(3,VN));
                    UserData.disp_mes(R.string.Msg16);
                    UserData.latestSound = CUserData.SID_OUTPUT;
                }
                break;
            // OBJNUM(347,0). Taking item 8 sets bit 0 of wall 14. Item 8 is used at 44161.
            case 44416:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(8))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(3,VS),0);
                        draw_init_wall(getWall(3,VS));
                        UserData.disp_mes(R.string.Msg24);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // Positions 1..7 of OBJNUM(350,·) form a panel. Positions 1, 3 and 5 move CurWall to
            // walls 68, 31 and 120, the same targets as 3840, 3712 and 3968, but leave progress
            // unchanged. Positions 2, 4, 6 and 7 print Msg30.
            case 44801:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.CurWall = getWall(17,VN);
                    draw_init_wall(UserData.CurWall);
                    UserData.disp_mes(R.string.Msg33);
                    UserData.latestSound = CUserData.SID_WARP_MAP;
                }
                break;
            case 44802:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg30);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            case 44803:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.CurWall = getWall(7,VW);
                    draw_init_wall(UserData.CurWall);
                    UserData.disp_mes(R.string.Msg34);
                    UserData.latestSound = CUserData.SID_WARP_MAP;
                }
                break;
            case 44804:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg30);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            case 44805:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.CurWall = getWall(30,VN);
                    draw_init_wall(UserData.CurWall);
                    UserData.disp_mes(R.string.Msg35);
                    UserData.latestSound = CUserData.SID_WARP_MAP;
                }
                break;
            case 44806:
            case 44807:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg30);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            // OBJNUM(352,0). Taking item 2 sets bit 1 of wall 4, next to bit 0, which OPEN sets at
            // 128.
            case 45056:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(2))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(1,0),1);
                        draw_init_wall(getWall(1,VN));
                        UserData.disp_mes(R.string.Msg02);
                        UserData.latestSound = CUserData.SID_TEAR;
                    }
                }
                break;
            // OBJNUM(353,0). Item 50 counts bit 0 of getWall(8,VN)=32.
            case 45184:
                if(item==50) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(8,VN),0);
                    draw_init_wall(getWall(8,VN));
                    UserData.disp_mes(R.string.Msg67);
                    UserData.latestSound = CUserData.SID_CHARI;
                }
                break;
            // OBJNUM(354,0). GET is refused with Msg68 until PUSH at 24450 sets bit 0 of wall 98.
            // Only then is get_item tried, and success gives item 21 and counts bit 1 of wall 32.
            case 45312:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(!check_bit(getWall(24,VS),0))
                        UserData.disp_mes(R.string.Msg68);
                    else if(UserData.get_item(21))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(8,VN),1);
                        draw_init_wall(getWall(8,VN));
                        UserData.disp_mes(R.string.Msg69);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(357,4). Item 94 is exchanged for 22 and counts bit 2 of getWall(8,VW)=35.
            case 45700:
                if(item==94) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(22);
                    set_bit_ee(getWall(8,VW),2);
                    UserData.disp_mes(R.string.Msg74);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                break;
            // OBJNUM(357,7). OPEN works once, guarded by bit 0 of wall 35.
            case 45703:
                if(item==CUserData.ICON_OPEN && !check_bit(getWall(8,VW),0)) {
                    f = true;
                    set_bit(getWall(8,VW),0);
                    draw_init_wall(getWall(8,VW));
                    UserData.disp_mes(R.string.Msg75);
                    UserData.latestSound = CUserData.SID_OPENRACK;
                }
                break;
            case 45953:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg77);
                }
                break;
            case 45954:
                // OBJNUM(359,2). Item 91 is exchanged for item 29 and counts bit 0 of
                // getWall(9,VN)=36, with no redraw.
                if(item==91) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(29);
                    set_bit_ee(getWall(9,VN),0);
                    UserData.disp_mes(R.string.Msg78);
                    UserData.latestSound = CUserData.SID_VOICE;
                }
                break;
            // OBJNUM(361,0). Item 17 counts bit 0 of getWall(9,VE)=37 and sets progress 80.
            case 46208:
                if(item==17) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(9,VE),0);
                    UserData.set_prog(80);
                    draw_init_wall(getWall(9,VE));
                    UserData.disp_mes(R.string.Msg79);
                    UserData.latestSound = CUserData.SID_PUT;
                }
                break;
            // OBJNUM(363,0). Item 23 counts bit 0 of getWall(8,VS)=34. GET and OPEN only print.
            case 46464:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg70);
                }
                else if(item==23) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(8,VS),0);
                    draw_init_wall(getWall(8,VS));
                    UserData.disp_mes(R.string.Msg71);
                    UserData.latestSound = CUserData.SID_OPEN2;
                }
                break;
            case 46592:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg72);
                }
                break;
            // OBJNUM(365,0). Taking item 19 sets bit 1 of wall 34. Item 19 is used at 9601.
            case 46720:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(19))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(8,VS),1);
                        draw_init_wall(getWall(8,VS));
                        UserData.disp_mes(R.string.Msg73);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(366,0). PUSH works once, guarded by bit 1 of wall 35. It also sets bit 0 of
            // getWall(7,VE)=29 and progress 70.
            case 46848:
                if(item==CUserData.ICON_PUSH && !check_bit(getWall(8,VW),1)) {
                    f = true;
                    set_bit_ee(getWall(8,VW),1);
                    set_bit(getWall(7,VE),0);
                    UserData.set_prog(70);
                    draw_init_wall(getWall(8,VW));
                    UserData.disp_mes(R.string.Msg76);
                    UserData.latestSound = CUserData.SID_OPENEXPBOX;
                }
                break;
            // OBJNUM(373,0). Taking item 44 sets bit 2 of wall 78.
            case 47744:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(44))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(19,VS),2);
                        draw_init_wall(getWall(19,VS));
                        UserData.disp_mes(R.string.Msg148);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 48000:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(51))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(19,VE),2);
                        draw_init_wall(getWall(19,VE));
                        UserData.disp_mes(R.string.Msg142);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(376,0). Taking item 43 counts bit 0 of getWall(20,VE)=81. Bit 1 comes from
            // item 64 at 49153.
            case 48128:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(43))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(20,VE),0);
                        draw_init_wall(getWall(20,VE));
                        UserData.disp_mes(R.string.Msg164);
                        UserData.latestSound = CUserData.SID_OPEN2;
                    }
                }
                break;
            // OBJNUM(379,0). Taking item 50 counts bit 0 of getWall(20,VW)=83.
            case 48512:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(50))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(20,VW),0);
                        draw_init_wall(getWall(20,VW));
                        UserData.disp_mes(R.string.Msg165);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(380,0). Item 79 counts bit 1 of wall 77.
            case 48640:
                if(item==79) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(19,VE),1);
                    draw_init_wall(getWall(19,VE));
                    UserData.disp_mes(R.string.Msg141);
                    UserData.latestSound = CUserData.SID_CHARI;
                }
                break;
            // OBJNUM(381,0). Item 38 counts bit 0 of wall 79.
            case 48768:
                if(item==38) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(19,VW),0);
                    draw_init_wall(getWall(19,VW));
                    UserData.disp_mes(R.string.Msg149);
                    UserData.latestSound = CUserData.SID_SECRET_MOVE;
                }
                break;
            case 48896:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(48))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(20,VN),6);
                        draw_init_wall(getWall(20,VN));
                        UserData.disp_mes(R.string.Msg160);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 49024:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(63))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(20,VN),7);
                        draw_init_wall(getWall(20,VN));
                        UserData.disp_mes(R.string.Msg161);
                        UserData.latestSound = CUserData.SID_SABER;
                    }
                }
                break;
            case 49152:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg162);
                    UserData.latestSound = CUserData.SID_DOORLOCKED;
                }
                break;
            // OBJNUM(384,1). Item 64 is consumed here, whereas at 20481 the same item ends the
            // game unconsumed.
            case 49153:
                if(item==64) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(20,VE),1);
                    draw_init_wall(getWall(20,VE));
                    UserData.disp_mes(R.string.Msg163);
                    UserData.latestSound = CUserData.SID_ROBO;
                }
                break;
            // OBJNUM(389,0). Taking item 64 sets bit 0 of getWall(44,VE)=178.
            case 49792:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(64))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(44,VE),0);
                        draw_init_wall(getWall(44,VE));
                        UserData.disp_mes(R.string.Msg166);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 50048:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(53))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(19,VN),1);
                        draw_init_wall(getWall(19,VN));
                        UserData.disp_mes(R.string.Msg135);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(392,0). Item 97 is exchanged for 60 and counts bit 0 of getWall(17,VE)=69.
            // Item 86 and GET only print.
            case 50176:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg117);
                }
                else if(item==86) {
                    f = true;
                    UserData.disp_mes(R.string.Msg118);
                }
                else if(item==97) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(60);
                    set_bit_ee(getWall(17,VE),0);
                    draw_init_wall(getWall(17,VE));
                    UserData.disp_mes(R.string.Msg119);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                break;
            // OBJNUM(393,0). Taking item 90 sets bit 0 of wall 137. Bit 1 of the same slot is the
            // flight flag that the console at 36097 toggles.
            case 50304:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(90))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(34,VE),0);
                        draw_init_wall(getWall(34,VE));
                        UserData.disp_mes(R.string.Msg321);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(394,0). Taking item 92 sets bit 2 of wall 140.
            case 50432:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(92))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(35,VN),2);
                        draw_init_wall(getWall(35,VN));
                        UserData.disp_mes(R.string.Msg337);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(395,0). Taking item 82 sets bit 0 of getWall(29,VE)=117.
            case 50560:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(82))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(29,VE),0);
                        draw_init_wall(getWall(29,VE));
                        UserData.disp_mes(R.string.Msg240);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(396,0). GET or MOVE counts bit 0 of getWall(37,VE)=149. Taking item 97 at
            // 50816 sets bit 1.
            case 50688:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_MOVE) {
                    f = true;
                    set_bit_ee(getWall(37,VE),0);
                    draw_init_wall(getWall(37,VE));
                    UserData.disp_mes(R.string.Msg346);
                    UserData.latestSound = CUserData.SID_SHA;
                }
                break;
            case 50816:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(97))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(37,VE),1);
                        draw_init_wall(getWall(37,VE));
                        UserData.disp_mes(R.string.Msg347);
                        UserData.latestSound = CUserData.SID_USEMECHA;
                    }
                }
                break;
            // OBJNUM(398,0). Taking item 61 sets bit 0 of getWall(17,VS)=70. Item 61 is one key of
            // the lock at 43520.
            case 50944:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(61))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(17,VS),0);
                        draw_init_wall(getWall(17,VS));
                        UserData.disp_mes(R.string.Msg122);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 51201:
                if(item==89) {
                    f = true;
                    UserData.disp_mes(R.string.Msg255);
                }
                break;
            // OBJNUM(401,0). Item 86 is exchanged for 88. On getWall(45,VW)=183 it counts bit 0
            // and sets bit 1. GET at 51456 clears bit 1 when it hands out item 86 again.
            case 51328:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg262);
                }
                else if(item==86) {
                    f = true;
                    UserData.use_item(item);
                    UserData.get_item(88);
                    set_bit_ee(getWall(45,VW),0);
                    set_bit(getWall(45,VW),1);
                    draw_init_wall(getWall(45,VW));
                    UserData.disp_mes(R.string.Msg263);
                    UserData.latestSound = CUserData.SID_GET;
                }
                break;
            case 51456:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(86))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        reset_bit(getWall(45,VW),1);
                        draw_init_wall(getWall(45,VW));
                        UserData.disp_mes(R.string.Msg264);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(403,0). The MOVE message depends on bit 0 of getWall(40,VN)=160, which item
            // 62 sets at 51712.
            case 51584:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(!check_bit(getWall(40,VN),0)) {
                        UserData.disp_mes(R.string.Msg369);
                        UserData.latestSound = CUserData.SID_HIT_SMALL;
                    }
                    else
                        UserData.disp_mes(R.string.Msg370);
                }
                break;
            // OBJNUM(404,0). Item 62 counts bit 0 of wall 160 and sets progress 210.
            case 51712:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg371);
                }
                else if(item==62) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(40,VN),0);
                    UserData.set_prog(210);
                    draw_init_wall(getWall(40,VN));
                    UserData.disp_mes(R.string.Msg372);
                    UserData.latestSound = CUserData.SID_USEMECHA;
                }
                break;
            // OBJNUM(407,0). Item 101 counts bit 0 of getWall(40,VS)=162.
            case 52096:
                if(item==101) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(40,VS),0);
                    draw_init_wall(getWall(40,VS));
                    UserData.disp_mes(R.string.Msg373);
                    UserData.latestSound = CUserData.SID_WATER2;
                }
                break;
            // Positions 1..4 of OBJNUM(409,·) react to any selection with the same message and
            // sound.
            case 52353:
            case 52354:
            case 52355:
            case 52356:
                f = true;
                UserData.disp_mes(R.string.Msg374);
                UserData.latestSound = CUserData.SID_HIT_SMALL;
                break;
            // OBJNUM(412,3). PUSH ends the game with code 7.
            case 52739:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    goto_end(7);
                    UserData.latestSound = CUserData.SID_BOM2;
                }
                break;
            // OBJNUM(412,4). PUSH needs bit 4 of getWall(41,VE)=165 (item 63 at 60032). It then
            // counts bit 5 once and sets progress 220. Later pushes print Msg377.
            case 52740:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(!check_bit(getWall(41,VE),4))
                        UserData.disp_mes(R.string.Msg375);
                    else if(!check_bit(getWall(41,VE),5)) {
                        set_bit_ee(getWall(41,VE),5);
                        UserData.set_prog(220);
                        draw_init_wall(getWall(41,VE));
                        UserData.disp_mes(R.string.Msg376);
                        UserData.latestSound = CUserData.SID_ALARM;
                    }
                    else
                        UserData.disp_mes(R.string.Msg377);
                }
                break;
            // OBJNUM(415,0). Taking item 99 sets bit 0 of getWall(41,VW)=167.
            case 53120:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(99))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(41,VW),0);
                        draw_init_wall(getWall(41,VW));
                        UserData.disp_mes(R.string.Msg386);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(417,0) and OBJNUM(418,0) react to any selection. 53633 and 53760 do the same
            // below.
            case 53376:
            case 53504:
                f = true;
                UserData.disp_mes(R.string.Msg391);
                UserData.latestSound = CUserData.SID_DREAM;
                break;
            // OBJNUM(419,0). PUSH counts bit 0 of getWall(42,VS)=170, sets progress 230 and moves
            // CurWall to getWall(43,VS)=174 before redrawing it.
            case 53632:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    set_bit_ee(getWall(42,VS),0);
                    UserData.set_prog(230);
                    UserData.CurWall = getWall(43,VS);
                    draw_init_wall(UserData.CurWall);
                    UserData.disp_mes(R.string.Msg399);
                    UserData.latestSound = CUserData.SID_PITFALL;
                }
                break;
            case 53633:
            case 53760:
                f = true;
                UserData.disp_mes(R.string.Msg391);
                UserData.latestSound = CUserData.SID_DREAM;
                break;
            case 54016:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg392);
                }
                break;
            // OBJNUM(422,1). Item 86 counts bit 0 of getWall(43,VN)=172.
            case 54017:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg393);
                }
                else if(item==86) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(43,VN),0);
                    draw_init_wall(getWall(43,VN));
                    UserData.disp_mes(R.string.Msg394);
                    UserData.latestSound = CUserData.SID_STRIKE;
                }
                break;
            // OBJNUM(423,0). GET counts bit 1 and sets bit 2 of wall 172. Taking item 103 at 61952
            // counts bit 3.
            case 54144:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    set_bit_ee(getWall(43,VN),1);
                    set_bit(getWall(43,VN),2);
                    draw_init_wall(getWall(43,VN));
                    UserData.disp_mes(R.string.Msg395);
                    UserData.latestSound = CUserData.SID_PAPER;
                }
                break;
            // OBJNUM(428,0). Item 55 counts bit 4 of wall 140 and sets progress 180.
            case 54784:
                if(item==55) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(35,VN),4);
                    UserData.set_prog(180);
                    draw_init_wall(getWall(35,VN));
                    UserData.disp_mes(R.string.Msg336);
                    UserData.latestSound = CUserData.SID_CRASH_WALL;
                }
                break;
            case 54912:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(95))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(36,VN),1);
                        draw_init_wall(getWall(36,VN));
                        UserData.disp_mes(R.string.Msg342);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            case 55040:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    UserData.disp_mes(R.string.Msg129);
                    UserData.latestSound = CUserData.SID_ENDING1;
                }
                break;
            // OBJNUM(431,0). Taking item 96 sets bit 3 of wall 150. Item 96 is consumed at 37376.
            case 55168:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(96))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(37,VS),3);
                        draw_init_wall(getWall(37,VS));
                        UserData.disp_mes(R.string.Msg350);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(433,0). PUSH runs a three-step counter on bits 1..3 of getWall(41,VS)=166.
            // Only the third step counts toward EventPt and redraws. After that, PUSH sets f and
            // prints nothing.
            case 55424:
                if(item==CUserData.ICON_OPEN || item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg387);
                }
                else if(item==CUserData.ICON_PUSH) {
                    f = true;
                    if(!check_bit(getWall(41,VS),1)) {
                        set_bit(getWall(41,VS),1);
                        UserData.disp_mes(R.string.Msg388);
                        UserData.latestSound = CUserData.SID_KNOCK;
                    }
                    else if(!check_bit(getWall(41,VS),2)) {
                        set_bit(getWall(41,VS),2);
                        UserData.disp_mes(R.string.Msg389);
                        UserData.latestSound = CUserData.SID_ATTACK;
                    }
                    else if(!check_bit(getWall(41,VS),3)) {
                        set_bit_ee(getWall(41,VS),3);
                        draw_init_wall(getWall(41,VS));
                        UserData.disp_mes(R.string.Msg390);
                        UserData.latestSound = CUserData.SID_STRIKE;
                    }
                }
                break;
            // OBJNUM(435,0). OPEN sets bit 0 of wall 114 with set_bit.
            case 55680:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit(getWall(28,VS),0);
                    draw_init_wall(getWall(28,VS));
                    UserData.disp_mes(R.string.Msg231);
                    UserData.latestSound = CUserData.SID_OPENRACK;
                }
                break;
            case 55936:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    UserData.disp_mes(R.string.Msg241);
                }
                break;
            // OBJNUM(442,0). Taking item 86 sets bits 0 and 1 of wall 129. Using item 86 at 33793
            // then clears bit 0 and counts bit 2.
            case 56576:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(86))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(32,VE),0);
                        set_bit_ee(getWall(32,VE),1);
                        draw_init_wall(getWall(32,VE));
                        UserData.disp_mes(R.string.Msg270);
                        UserData.latestSound = CUserData.SID_ROBO2;
                    }
                }
                break;
            case 56577:
                if(item==90) {
                    f = true;
                    UserData.disp_mes(R.string.Msg268);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            // OBJNUM(443,0). GET ends the game with code 5.
            case 56704:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    goto_end(5);
                    UserData.latestSound = CUserData.SID_DOMINATION;
                }
                break;
            // OBJNUM(444,0). OPEN sets bit 4 of wall 181 with set_bit.
            case 56832:
                if(item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit(getWall(45,VE),4);
                    draw_init_wall(getWall(45,VE));
                    UserData.disp_mes(R.string.Msg257);
                    UserData.latestSound = CUserData.SID_DOOROPEN;
                }
                break;
            // OBJNUM(445,0). MOVE acts while bit 3 of wall 181 is clear. It counts bit 0 and also
            // sets bit 5.
            case 56960:
                if(item==CUserData.ICON_MOVE) {
                    f = true;
                    if(check_bit(getWall(45,VE),3))
                        UserData.disp_mes(R.string.Msg258);
                    else {
                        set_bit_ee(getWall(45,VE),0);
                        set_bit(getWall(45,VE),5);
                        draw_init_wall(getWall(45,VE));
                        UserData.disp_mes(R.string.Msg259);
                        UserData.latestSound = CUserData.SID_CESNA;
                    }
                }
                break;
            // OBJNUM(446,0). PUSH counts bit 2 of wall 181, while position 1 at 57089 ends the
            // game with code 6.
            case 57088:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    set_bit_ee(getWall(45,VE),2);
                    draw_init_wall(getWall(45,VE));
                    UserData.disp_mes(R.string.Msg260);
                    UserData.latestSound = CUserData.SID_MECHA2;
                }
                break;
            case 57089:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    goto_end(6);
                    UserData.latestSound = CUserData.SID_BOM1;
                }
                break;
            // OBJNUM(447,0). GET counts bit 1 of wall 181.
            case 57216:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    set_bit_ee(getWall(45,VE),1);
                    draw_init_wall(getWall(45,VE));
                    UserData.disp_mes(R.string.Msg261);
                    UserData.latestSound = CUserData.SID_POWERUP;
                }
                break;
            case 58624:
                if(item==CUserData.ICON_OPEN || item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg331);
                }
                break;
            // OBJNUM(461,0). PUSH or MOVE counts bit 0 of getWall(35,VW)=143.
            case 59008:
                if(item==CUserData.ICON_PUSH || item==CUserData.ICON_MOVE) {
                    f = true;
                    set_bit_ee(getWall(35,VW),0);
                    draw_init_wall(getWall(35,VW));
                    UserData.disp_mes(R.string.Msg339);
                    UserData.latestSound = CUserData.SID_OUCH;
                }
                break;
            // OBJNUM(466,0). Taking item 101 sets bit 0 of getWall(21,VE)=85. Item 101 is used at
            // 52096.
            case 59648:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(101))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(21,VE),0);
                        draw_init_wall(getWall(21,VE));
                        UserData.disp_mes(R.string.Msg397);
                        UserData.latestSound = CUserData.SID_WATER2;
                    }
                }
                break;
            // OBJNUM(468,0). Several items act on getWall(41,VE)=165. Items 99 and 74 count bits 0
            // and 1 without being consumed. Item 16 is consumed, counts bit 2 and sets progress
            // 218. Icons only print.
            case 59904:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_OPEN || item==CUserData.ICON_MOVE) {
                    f = true;
                    UserData.disp_mes(R.string.Msg378);
                }
                else if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg379);
                }
                else if(item==99) {
                    f = true;
                    set_bit_ee(getWall(41,VE),0);
                    UserData.disp_mes(R.string.Msg380);
                    UserData.latestSound = CUserData.SID_HIT_SMALL;
                }
                else if(item==74) {
                    f = true;
                    set_bit_ee(getWall(41,VE),1);
                    UserData.disp_mes(R.string.Msg381);
                    UserData.latestSound = CUserData.SID_HIT_MIDDLE;
                }
                else if(item==16) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(41,VE),2);
                    draw_init_wall(getWall(41,VE));
                    UserData.set_prog(218);
                    UserData.disp_mes(R.string.Msg382);
                    UserData.latestSound = CUserData.SID_HIT_LARGE;
                }
                break;
            // OBJNUM(469,0). Item 63 counts bit 4 of wall 165, the bit that PUSH at 52740
            // requires.
            case 60032:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg383);
                }
                else if(item==63) {
                    f = true;
                    UserData.use_item(item);
                    set_bit_ee(getWall(41,VE),4);
                    draw_init_wall(getWall(41,VE));
                    UserData.disp_mes(R.string.Msg384);
                    UserData.latestSound = CUserData.SID_CRASH;
                }
                break;
            // OBJNUM(470,0). Taking item 100 sets bit 3 of wall 165. Item 100 is used at 20481.
            case 60160:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(100))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(41,VE),3);
                        draw_init_wall(getWall(41,VE));
                        UserData.disp_mes(R.string.Msg385);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // Three objects share the Msg30 reply for PUSH.
            case 61056:
            case 61184:
            case 61312:
                if(item==CUserData.ICON_PUSH) {
                    f = true;
                    UserData.disp_mes(R.string.Msg30);
                    UserData.latestSound = CUserData.SID_ROBO2;
                }
                break;
            // OBJNUM(480,0). GET or OPEN counts bit 0 of getWall(39,VE)=157.
            case 61440:
                if(item==CUserData.ICON_GET || item==CUserData.ICON_OPEN) {
                    f = true;
                    set_bit_ee(getWall(39,VE),0);
                    draw_init_wall(getWall(39,VE));
                    UserData.disp_mes(R.string.Msg363);
                    UserData.latestSound = CUserData.SID_OPEN2;
                }
                break;
            // OBJNUM(482,0). Taking item 20 sets bit 2 of wall 28. Item 20 is one of the three
            // accepted at 8832.
            case 61696:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(20))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(7,VN),2);
                        draw_init_wall(getWall(7,VN));
                        UserData.disp_mes(R.string.Msg61);
                        UserData.latestSound = CUserData.SID_PAPER;
                    }
                }
                break;
            // OBJNUM(483,0). Taking item 1 sets bit 0 of wall 10. Item 1 is used at 1030.
            case 61824:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(1))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit(getWall(2,VS),0);
                        draw_init_wall(getWall(2,VS));
                        UserData.disp_mes(R.string.Msg10);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // OBJNUM(484,0). Taking item 103 counts bit 3 of wall 172.
            case 61952:
                if(item==CUserData.ICON_GET) {
                    f = true;
                    if(UserData.get_item(103))
                        UserData.disp_mes(NOTGET_STR);
                    else {
                        set_bit_ee(getWall(43,VN),3);
                        draw_init_wall(getWall(43,VN));
                        UserData.disp_mes(R.string.Msg396);
                        UserData.latestSound = CUserData.SID_GET;
                    }
                }
                break;
            // Objects with no case fall through with f false, as do non-matching selections in the
            // cases above.
            default:
                break;
        }

        // Shown only when no rule claimed the action. A rule that set f but printed nothing leaves
        // the cleared message area empty.
        if(!f) UserData.disp_mes(NOEFFECT_STR);
    }

    /**
     * Returns the rate of the next unused hint and stores its text in hintMsg. HintValue is a
     * bitmask of used hints, and the first clear bit from 0 upward is chosen; for example,
     * HintValue 0b0111 gives i=3. If every bit below HINT_NUM is set, it returns 0 and leaves
     * hintMsg unchanged. It never sets HintValue bits, so repeated calls return the same hint
     * until HintValue changes.
     */
    int calcHint() {
        int result = 0;

        // initとclear後、一番最初のhint
        if(UserData.HintValue == 0) {
            // With HintValue 0, entry 0 is served directly. As long as HINT_NUM is positive, this
            // is the same entry the loop would find.
            UserData.hintMsg = UserData.hintInfo[0].msg;

            return UserData.hintInfo[0].rate;
        }

        // 二番目以降のhint
        for(int i = 0; i < UserData.HINT_NUM; ++i) {
            // Tests bit i of HintValue. The first clear bit wins, and the break stops the search
            // there.
            if((UserData.HintValue & (1 << i)) == 0) {
                UserData.hintMsg = UserData.hintInfo[i].msg;

                result = UserData.hintInfo[i].rate;
                break;
            }
        }

        // もうヒントがない場合
        return result;
    }
}
