/*
 * Holds the whole game state in one object: wall flags, stocked and carried items, drawn scenes,
 * current wall and selection, event points, hint bits and a message buffer. InitResource must run
 * first to resolve the item, direction, action and hint strings from Resources. After that,
 * InitData resets the state or LoadData reads one of four save files. SaveData and LoadData write
 * and read the fields in one fixed order, and writeToParcel and the private Parcel constructor
 * repeat that order. A 4x4 grid mode, using the sp_ fields, packs its position into the flag word
 * of wall (34, east) and decodes each cell through tblSpace.
 */
package jp.gr.mgp.mr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CUserData implements Parcelable {
  
  /**
   * From SID_NONE on, the constants are distinct ints with gaps in the numbering, and a few are
   * listed out of numeric order; within this class only SID_NONE is used, as the first value of
   * latestSound.
   */
  static final int SID_NONE = 0 ;
  static final int SID_DOORLOCKED = 1 ;
  static final int SID_DOOROPEN = 2 ;
  static final int SID_GET = 4 ;
  static final int SID_PUT = 5 ;
  static final int SID_STEP = 6 ;
  static final int SID_STAIRS = 7 ;
  static final int SID_LDOOROPEN = 8 ;
  static final int SID_WATER = 10 ;
  static final int SID_SECRET_MOVE = 12 ;
  static final int SID_LOAD = 13 ;
  static final int SID_TEAR = 14 ;
  static final int SID_BUY = 15 ;
  static final int SID_STRIKE = 16 ;
  static final int SID_CRASH = 17 ;
  static final int SID_OPENEXPBOX = 20 ;
  static final int SID_EAT = 23 ;
  static final int SID_PUTMETAL = 22 ;
  static final int SID_BREAKOPEN = 26 ;
  static final int SID_BOOT = 27 ;
  static final int SID_PAPER = 28 ;
  static final int SID_AUTODOOR = 29 ;
  static final int SID_AIRINTAKE = 30 ;
  static final int SID_GLASSBREAK = 32 ;
  static final int SID_SWITCH = 33 ;
  static final int SID_OPENRACK = 35 ;
  static final int SID_USEMECHA = 38 ;
  static final int SID_BREAK = 39 ;
  static final int SID_OUCH = 40 ;
  static final int SID_CHIME = 41 ;
  static final int SID_ENDING1 = 42 ;
  static final int SID_ENDING2 = 43 ;
  static final int SID_ENDING3 = 44 ;
  static final int SID_ENDING4 = 45 ;
  static final int SID_PUSHMOLD = 46 ;
  static final int SID_DOMINATION = 47 ;
  static final int SID_ORDER = 48 ;
  static final int SID_CABLECAR = 49 ;
  static final int SID_DRINK = 50 ;
  static final int SID_OUTPUT = 51 ;
  static final int SID_ALARM = 52 ;
  static final int SID_BOM = 53 ;
  static final int SID_CHARI = 54 ;
  static final int SID_KACHI = 57 ;
  static final int SID_MECHA = 58 ;
  static final int SID_MECHA2 = 59 ;
  static final int SID_WATER2 = 60 ;
  static final int SID_OPEN2 = 61 ;
  static final int SID_OPEN3 = 62 ;
  static final int SID_SHA = 64 ;
  static final int SID_VOICE = 65 ;
  static final int SID_VOICE2 = 66 ;
  static final int SID_WATER3 = 67 ;
  static final int SID_RUNNING = 68 ;
  static final int SID_STEPIN = 69 ;
  static final int SID_POWERUP = 70 ;
  static final int SID_FRY = 73 ;
  static final int SID_PITFALL = 72 ;
  static final int SID_SAKU = 74 ;
  static final int SID_FREEZE = 75 ;
  static final int SID_ATTACK = 76 ;
  static final int SID_BEAM1 = 77 ;
  static final int SID_BEAM2 = 78 ;
  static final int SID_BEAM3 = 79 ;
  static final int SID_BELL = 80 ;
  static final int SID_BIGWATER = 81 ;
  static final int SID_BOM1 = 82 ;
  static final int SID_BOM2 = 83 ;
  static final int SID_BOSU = 84 ;
  static final int SID_CRASH_WALL = 85 ;
  static final int SID_ISHI = 87 ;
  static final int SID_KNOCK = 88 ;
  static final int SID_REFRECT = 90 ;
  static final int SID_ROBO = 91 ;
  static final int SID_ROBO2 = 92 ;
  static final int SID_SABER = 93 ;
  static final int SID_STEP_GRASS = 94 ;
  static final int SID_SWITCH2 = 95 ;
  static final int SID_SWITCH3 = 96 ;
  static final int SID_TAKEOFF = 97 ;
  static final int SID_LANDING = 98 ;
  static final int SID_TURNON = 99 ;
  static final int SID_WARP = 100 ;
  static final int SID_BUS = 101 ;
  static final int SID_SHIP = 103 ;
  static final int SID_CESNA = 102 ;
  static final int SID_WARP_MAP = 104 ;
  static final int SID_VOLCANO = 105 ;
  static final int SID_WALKING = 106 ;
  static final int SID_ARK = 107 ;
  static final int SID_HIT_SMALL = 108 ;
  static final int SID_HIT_MIDDLE = 109 ;
  static final int SID_HIT_LARGE = 110 ;
  static final int SID_PUNCH = 111 ;
  static final int SID_PEN_WRITE = 112 ;
  static final int SID_OPEN_GATE = 113 ;
  static final int SID_ANIMAL_WALK = 114 ;
  static final int SID_ANIMAL_VOICE = 115 ;
  static final int SID_FLIGHT = 116 ;
  static final int SID_DREAM = 117 ;

  public int anim_count = 1;
  public int anim_choice = 1;
  
  static final int[] anim_wait = {-1, 1, 15, 50};
  
  boolean curSoundOut = true;
  int latestSound = SID_NONE;

  /**
   * ItemName is sized by this and InitResource fills indices 0 to 103; item numbers must stay
   * below 256 so they never collide with the ICON_ values stored in NowSelect.
   */
  static final int ITEM_NUM = 105;
  
  /**
   * StateFlag has one int per wall index, and 184 covers WALL(b,r) for b from 0 to 45 (45*4+3 =
   * 183).
   */
  static final int WALL_NUM = 184;
  
  static final int[] ITEM_SCENE = {19, 21, 377, 281};

  /**
   * Four entries times 8 gives 32 stock slots.
   */
  static final int STOCK_ITEM = ITEM_SCENE.length * 8;
  
  static final int CARRY_ITEM = 4;
  
  static final int MAX_DRAW_SCENE = 10;
  /**
   * The action icons are multiples of 256, so a NowSelect value below 256 is an item number, and
   * NowSelect/256 maps 256..1280 to icon_name indices 1..5.
   */
  static final int ICON_LOOK = 256;
  static final int ICON_GET = 512;
  static final int ICON_PUSH = 768;
  static final int ICON_OPEN = 1024;
  static final int ICON_MOVE = 1280;
  
  Resources Res;
  
  String[] ItemName = new String[ITEM_NUM];
  int GameEnd = 0;

  int CurWall = 0;
  /**
   * getStatusString needs InitData or LoadData to have replaced this -1 with a real selection
   * first.
   */
  int NowSelect = (-1);
  int hintRatio = 0;
  String hintMsg = "";

  /**
   * EventPt and EventMax are the first two numbers getStatusString prints; only EventPt is saved
   * and parceled.
   */
  int EventPt = 0;
  int EventMax = 158;
  String[] Vec = new String[4];
  String[] icon_name = new String[6];

// スペースチェイサー用変数
  int sp_x,sp_y,sp_scene,sp_event,sp_weapon;

  /**
   * Bit mask built by set_prog, where bit i-1 marks that hintInfo[i] was reached; it is saved,
   * loaded and parceled along with the rest of the state.
   */
  int HintValue = 0;

  /**
   * Slots for hintInfo: InitResource fills 0 to 29, and set_prog skips the null entries after
   * them.
   */
  int HINT_NUM = 32;

  String strFormat;

  /**
   * Pairs a progress id, matched by set_prog, with a message and a rate; InitResource lists both
   * ids and rates in ascending order, with rates from 0 to 100.
   */
  class HintInfo{
    int id;
    String msg;
    int rate;

    HintInfo(int i,String s,int r){
      id = i;
      msg = s;
      rate = r;
    }
  }

  HintInfo hintInfo[] = new HintInfo[HINT_NUM];

// スペースの上下左右の状態を表すインデックス
  int VN = 0;
  int VE = 1;
  int VS = 2;
  /**
   * VN to VW (0..3) select tblSpace columns 0..3 for north, east, south and west, the same order
   * as Vec and sp_move_pos. Each tblSpace row is the cell y*4+x, column 4 is its event and column
   * 5 its scene. Several direction columns hold values other than 0 and 1.
   */
  int VW = 3;

// 4x4のマスごとに、北東南西の通行可否、イベント、背景を表す
  int[][] tblSpace = {
    {1,1,0,1,38,293},
    {1,0,6,1,6,290},
    {1,1,0,5,5,291},
    {1,1,0,1,37,288},

    {7,0,1,1,7,292},
    {8,1,1,8,8,294},
    {4,1,0,1,4,289},
    {3,1,0,1,3,287},

    {1,0,1,1,36,285},
    {1,0,1,0,0,0},
    {0,0,1,0,0,0},
    {2,1,1,0,2,286},

    {1,0,1,1,35,284},
    {1,0,1,0,0,0},
    {1,0,1,0,0,0},
    {1,1,1,0,34,295}
  };

  boolean sp_show_lader = false;
 
  /**
   * Packs the number b and side r (0..3) into one StateFlag index: WALL(34,1) = 136|1 = 137. An r
   * above 3 would spill into b's bits.
   */
  static int WALL(int b,int r) {
    return (b<<2) | r;
  }
// ゲームのセーブ・ロードはファイルを使う
  String strDataFile[] = {"UserData.dat","UserData2.dat","UserData3.dat","UserData4.dat"} ;

  /**
   * Each int is a set of bit flags for one wall index, tested with check_bit; the sp_ grid
   * position also lives in bits 2-5 of StateFlag[137].
   */
  int StateFlag[] = new int[WALL_NUM];
  int StockItem[] = new int[STOCK_ITEM];
  int CarryItem[] = new int[CARRY_ITEM];
  int DrawScene[] = new int[MAX_DRAW_SCENE];
  /**
   * Not saved; LoadData and the Parcel constructor reset it to null.
   */
  CMhObject CurObj;

  /**
   * Null until InitData, LoadData or the Parcel constructor creates it, so disp_mes cannot be
   * called before one of those.
   */
  StringBuilder strMessage;

  /**
   * Leaves every array zeroed by its initializer but Res and strMessage null, so InitResource and
   * then InitData or LoadData must follow.
   */
  CUserData() {}

  /**
   * Stores the Resources and resolves every display string once; disp_mes(int), InitData and
   * getStatusString all depend on this having run.
   */
  void InitResource(Resources r){
    Res = r;
    ItemName[0] = "";
    ItemName[1] = Res.getString(R.string.Item1_ArgoKey);
    ItemName[2] = Res.getString(R.string.Item2_Shovel);
    ItemName[3] = Res.getString(R.string.Item3_MachineofAntiquitilaIsland);
    ItemName[4] = Res.getString(R.string.Item4_Sextant);
    ItemName[5] = Res.getString(R.string.Item5_OrichalcumHelmet);
    ItemName[6] = Res.getString(R.string.Item6_GuidebookofHieroglyph);
    ItemName[7] = Res.getString(R.string.Item7_WrappingCloth);
    ItemName[8] = Res.getString(R.string.Item8_BrokenSextant);
    ItemName[9] = Res.getString(R.string.Item9_PhilosophersStone);
    ItemName[10] = Res.getString(R.string.Item10_Debris);
    ItemName[11] = Res.getString(R.string.Item11_TreeBranch);
    ItemName[12] = Res.getString(R.string.Item12_Rock);
    ItemName[13] = Res.getString(R.string.Item13_EyeofProvidence);
    ItemName[14] = Res.getString(R.string.Item14_BlackBelt);
    ItemName[15] = Res.getString(R.string.Item15_NoteofCretanScript);
    ItemName[16] = Res.getString(R.string.Item16_Labrys);
    ItemName[17] = Res.getString(R.string.Item17_BeardofSphinx);
    ItemName[18] = Res.getString(R.string.Item18_NuclearPlate);
    ItemName[19] = Res.getString(R.string.Item19_Scarab);
    ItemName[20] = Res.getString(R.string.Item20_PoundNote1);
    ItemName[21] = Res.getString(R.string.Item21_Ark);
    ItemName[22] = Res.getString(R.string.Item22_ChargedParticleGun);
    ItemName[23] = Res.getString(R.string.Item23_Ankh);
    ItemName[24] = Res.getString(R.string.Item24_PapyrusBookmark);
    ItemName[25] = Res.getString(R.string.Item25_Turban);
    ItemName[26] = Res.getString(R.string.Item26_Papyrus);
    ItemName[27] = Res.getString(R.string.Item27_Scoop);
    ItemName[28] = Res.getString(R.string.Item28_Carpet);
    ItemName[29] = Res.getString(R.string.Item29_Bandage);
    ItemName[30] = Res.getString(R.string.Item30_PoundNote2);
    ItemName[31] = Res.getString(R.string.Item31_PoundCoin);
    ItemName[32] = Res.getString(R.string.Item32_TurkishLiraCoin);
    ItemName[33] = Res.getString(R.string.Item33_Rosary);
    ItemName[34] = Res.getString(R.string.Item34_RomanConcrete);
    ItemName[35] = Res.getString(R.string.Item35_AdmissionTicket);
    ItemName[36] = Res.getString(R.string.Item36_ColumbusMap);
    ItemName[37] = Res.getString(R.string.Item37_MarcMap);
    ItemName[38] = Res.getString(R.string.Item38_Arrow);
    ItemName[39] = Res.getString(R.string.Item39_NeapolitanSpaghetti);
    ItemName[40] = Res.getString(R.string.Item40_Goggles);
    ItemName[41] = Res.getString(R.string.Item41_LargeKey);
    ItemName[42] = Res.getString(R.string.Item42_FrozenCactus);
    ItemName[43] = Res.getString(R.string.Item43_EarthMass);
    ItemName[44] = Res.getString(R.string.Item44_Radish);
    ItemName[45] = Res.getString(R.string.Item45_Carrot);
    ItemName[46] = Res.getString(R.string.Item46_Cactus);
    ItemName[47] = Res.getString(R.string.Item47_EmeraldTablet);
    ItemName[48] = Res.getString(R.string.Item48_Silk);
    ItemName[49] = Res.getString(R.string.Item49_AnnotatedVoynichManuscript);
    ItemName[50] = Res.getString(R.string.Item50_PortableShrine);
    ItemName[51] = Res.getString(R.string.Item51_HittiteIronware);
    ItemName[52] = Res.getString(R.string.Item52_GlobeofPrinceShotoku);
    ItemName[53] = Res.getString(R.string.Item53_GoldenJetShuttle);
    ItemName[54] = Res.getString(R.string.Item54_MuramasaBlade);
    ItemName[55] = Res.getString(R.string.Item55_SecretofKaratePunch);
    ItemName[56] = Res.getString(R.string.Item56_SecretofVioletWindPunch);
    ItemName[57] = Res.getString(R.string.Item57_Papyrus);
    ItemName[58] = Res.getString(R.string.Item58_AntigravityDevice);
    ItemName[59] = Res.getString(R.string.Item59_QuantumLaser);
    ItemName[60] = Res.getString(R.string.Item60_TriangularRimmedAncientMirror);
    ItemName[61] = Res.getString(R.string.Item61_GoggleeyedFigurine);
    ItemName[62] = Res.getString(R.string.Item62_ThemetalboltofCambrian);
    ItemName[63] = Res.getString(R.string.Item63_SevenbranchedSword);
    ItemName[64] = Res.getString(R.string.Item64_DazaifuAmulet);
    ItemName[65] = Res.getString(R.string.Item65_DeadSeaCopperScroll);
    ItemName[66] = Res.getString(R.string.Item66_BaghdadBattery);
    ItemName[67] = Res.getString(R.string.Item67_NimrudLens);
    ItemName[68] = Res.getString(R.string.Item68_DamascusBlade);
    ItemName[69] = Res.getString(R.string.Item69_Turquoise);
    ItemName[70] = Res.getString(R.string.Item70_Chai);
    ItemName[71] = Res.getString(R.string.Item71_Scimitar);
    ItemName[72] = Res.getString(R.string.Item72_NazarBoncugu);
    ItemName[73] = Res.getString(R.string.Item73_PiriReisMap);
    ItemName[74] = Res.getString(R.string.Item74_ThorsHammer);
    ItemName[75] = Res.getString(R.string.Item75_TurkishLira1);
    ItemName[76] = Res.getString(R.string.Item76_TurkishLira2);
    ItemName[77] = Res.getString(R.string.Item77_NebraDisk);
    ItemName[78] = Res.getString(R.string.Item78_KaplumTerbiy);
    ItemName[79] = Res.getString(R.string.Item79_IronPot);
    ItemName[80] = Res.getString(R.string.Item80_GoldSeal);
    ItemName[81] = Res.getString(R.string.Item81_Oar);
    ItemName[82] = Res.getString(R.string.Item82_VoynichManuscript);
    ItemName[83] = Res.getString(R.string.Item83_Orichalcum);
    ItemName[84] = Res.getString(R.string.Item84_StoneSpheresofCostaRica);
    ItemName[85] = Res.getString(R.string.Item85_JadeEye);
    ItemName[86] = Res.getString(R.string.Item86_MayaBroom);
    ItemName[87] = Res.getString(R.string.Item87_AcambaroFigures);
    ItemName[88] = Res.getString(R.string.Item88_StoneofSunlight);
    ItemName[89] = Res.getString(R.string.Item89_Propeller);
    ItemName[90] = Res.getString(R.string.Item90_VOperationManual);
    ItemName[91] = Res.getString(R.string.Item91_MummyofMoon);
    ItemName[92] = Res.getString(R.string.Item92_WarpedDamascusBlade);
    ItemName[93] = Res.getString(R.string.Item93_PieceofMonolith);
    ItemName[94] = Res.getString(R.string.Item94_GlassTube);
    ItemName[95] = Res.getString(R.string.Item95_GoldNugget);
    ItemName[96] = Res.getString(R.string.Item96_ThermonuclearWeapon);
    ItemName[97] = Res.getString(R.string.Item97_Manipulator);
    ItemName[98] = Res.getString(R.string.Item98_PandorasBox);
    ItemName[99] = Res.getString(R.string.Item99_EmergencyHammer);
    ItemName[100] = Res.getString(R.string.Item100_PieceofCover);
    ItemName[101] = Res.getString(R.string.Item101_MudDumpling);
    ItemName[102] = Res.getString(R.string.Item102_TurkishLira3);
    ItemName[103] = Res.getString(R.string.Item103_Memories);

    Vec[0] = Res.getString(R.string.Vec_North);
    Vec[1] = Res.getString(R.string.Vec_East);
    Vec[2] = Res.getString(R.string.Vec_South);
    Vec[3] = Res.getString(R.string.Vec_West);

    icon_name[0] = "";
    icon_name[1] = Res.getString(R.string.Act_Look);
    icon_name[2] = Res.getString(R.string.Act_Get);
    icon_name[3] = Res.getString(R.string.Act_Push);
    icon_name[4] = Res.getString(R.string.Act_Open);
    icon_name[5] = Res.getString(R.string.Act_Move);

    // Format string for getStatusString, which passes two ints and then two strings, in that
    // order.
    strFormat = Res.getString(R.string.Status_Format) ;
    // id is the progress value set_prog looks for, and the array index decides which HintValue bit
    // it sets: hintInfo[2] (id 20) sets bit 1.
    hintInfo[0] = new HintInfo(0,Res.getString(R.string.Hint0),0);
    hintInfo[1] = new HintInfo(10,Res.getString(R.string.Hint10),2);
    hintInfo[2] = new HintInfo(20,Res.getString(R.string.Hint20),4);
    hintInfo[3] = new HintInfo(30,Res.getString(R.string.Hint30),6);
    hintInfo[4] = new HintInfo(40,Res.getString(R.string.Hint40),8);
    hintInfo[5] = new HintInfo(50,Res.getString(R.string.Hint50),10);

    hintInfo[6] = new HintInfo(60,Res.getString(R.string.Hint60),12);
    hintInfo[7] = new HintInfo(70,Res.getString(R.string.Hint70),15);
    hintInfo[8] = new HintInfo(80,Res.getString(R.string.Hint80),20);
    hintInfo[9] = new HintInfo(90,Res.getString(R.string.Hint90),23);

    hintInfo[10] = new HintInfo(100,Res.getString(R.string.Hint100),25);
    hintInfo[11] = new HintInfo(110,Res.getString(R.string.Hint110),27);
    hintInfo[12] = new HintInfo(120,Res.getString(R.string.Hint120),30);
    hintInfo[13] = new HintInfo(125,Res.getString(R.string.Hint125),35);
    hintInfo[14] = new HintInfo(130,Res.getString(R.string.Hint130),40);

    hintInfo[15] = new HintInfo(140,Res.getString(R.string.Hint140),45);
    hintInfo[16] = new HintInfo(150,Res.getString(R.string.Hint150),50);
    hintInfo[17] = new HintInfo(155,Res.getString(R.string.Hint155),55);
    hintInfo[18] = new HintInfo(160,Res.getString(R.string.Hint160),60);
    hintInfo[19] = new HintInfo(170,Res.getString(R.string.Hint170),70);

    hintInfo[20] = new HintInfo(180,Res.getString(R.string.Hint180),80);
    hintInfo[21] = new HintInfo(190,Res.getString(R.string.Hint190),85);
    hintInfo[22] = new HintInfo(195,Res.getString(R.string.Hint195),88);
    hintInfo[23] = new HintInfo(200,Res.getString(R.string.Hint200),90);
    hintInfo[24] = new HintInfo(205,Res.getString(R.string.Hint205),93);

    hintInfo[25] = new HintInfo(210,Res.getString(R.string.Hint210),95);
    hintInfo[26] = new HintInfo(215,Res.getString(R.string.Hint215),96);
    hintInfo[27] = new HintInfo(218,Res.getString(R.string.Hint218),97);
    hintInfo[28] = new HintInfo(220,Res.getString(R.string.Hint220),98);
    hintInfo[29] = new HintInfo(230,Res.getString(R.string.Hint230),100);

  }

  /**
   * Tests bit cnt of StateFlag[item]: check_bit(152,5) is true when StateFlag[152] has 32 set. An
   * index past the end returns false instead of throwing, but a negative index still throws.
   */
  boolean check_bit(int item,int cnt){
    if( item>=StateFlag.length ) return false;
    if( (StateFlag[item] & (1<<cnt) )!=0 ) return true;
    else return false;
  }

  void set_prog(int p){
    // Linear scan for the first hintInfo whose id equals p, so only that entry's bit is set and an
    // unknown p changes nothing. Index i maps to bit i-1, so p=30 (hintInfo[3]) adds the value 4.
    // Bits are only added here, never cleared.
    for(int i=0;i<HINT_NUM;++i){
      if( hintInfo[i]!=null && hintInfo[i].id==p ){
        HintValue |= (1<<(i-1));
        return;
      }
    }
  }

  /**
   * Returns the raw bit mask, not a count.
   */
  int get_prog(){
    return HintValue;
  }

  void sp_update_info(){
    // getWall(34,VE) = 137; its flag word keeps x in bits 2-3 and y in bits 4-5, as written by
    // sp_change_pos.
    int Wall = getWall(34,VE);

// 建物34の東の壁の状態から位置情報を更新
    sp_x = (StateFlag[Wall]>>2) & 3;
    sp_y = (StateFlag[Wall]>>4) & 3;

    // The row is y*4+x: a flag value of 36 gives x=1, y=2, row 9, whose event and scene are both
    // 0.
    sp_event = tblSpace[sp_y*4+sp_x][4];
    sp_scene = tblSpace[sp_y*4+sp_x][5];

// 現在の位置の変化を確認
    if( check_bit(getWall(37,VN),0) && sp_event == 2 ){ //    敵撃破済みならば空マスに
      sp_event = 0;
      sp_scene = 0;
    }
    if( check_bit(getWall(37,VN),1) && sp_event == 3 ){ //    敵撃破済みならば空マスに
      sp_event = 0;
      sp_scene = 0;
    }
    if( check_bit(getWall(38,VN),0) && sp_event == 4 ){ //    敵撃破済みならば空マスに
      sp_event = 0;
      sp_scene = 0;
    }
    if( check_bit(getWall(38,VN),1) && sp_event == 5 ){
      sp_event = 0;
      sp_scene = 0;
    }
    if( check_bit(getWall(38,VN),2) && sp_event == 6 ){ //    敵撃破済みならば空マスに
      sp_event = 0;
      sp_scene = 0;
    }
    if( check_bit(getWall(38,VN),3) && sp_event == 7 ){ //    敵撃破済みならば空マスに
      sp_event = 0;
      sp_scene = 0;
    }

    // Event 8 works the other way round: the cell stays empty until bit 5 of wall (38,north) is
    // set, and only then shows its event and scene.
    if (check_bit(getWall(38, VN), 5) == false && sp_event == 8) {
      sp_event = 0;
      sp_scene = 0;
    }

// 武器情報を更新
    sp_weapon = 0 ;
    // Bits are checked from 4 down, so the highest set bit of wall (33,east) picks the value: bits
    // 1 and 3 set give 452. When none of bits 1-4 is set the value stays 0, and bit 0 is never
    // consulted.
    if( check_bit(getWall(33,VE),4) ) sp_weapon = 453 ;
    else if( check_bit(getWall(33,VE),3) ) sp_weapon = 452 ;
    else if( check_bit(getWall(33,VE),2) ) sp_weapon = 451 ;
    else if( check_bit(getWall(33,VE),1) ) sp_weapon = 450 ;
  }

  /**
   * Keeps only bits 0-1 of the flag word and rewrites bits 2-5 from x and y, each masked to 0..3;
   * any higher bits in that word are cleared. sp_event, sp_scene and sp_weapon are not refreshed
   * here, since sp_update_info does that.
   */
  void sp_change_pos(int x,int y){//  x,y地点へ移動
    int Wall = getWall(34,1);
    sp_x = x ;
    sp_y = y ;
    StateFlag[Wall] = (StateFlag[Wall]&3) | ((x&3)<<2) | ((y&3)<<4) ;
  }


  /**
   * Directions follow VN..VW: 0 decrements y, 1 increments x, 2 increments y, 3 decrements x. A
   * step off the 4x4 edge or an unknown p leaves the position unchanged. tblSpace is not
   * consulted, and the position is written back to the flag word in every case.
   */
  void sp_move_pos(int p){//  pの方向へ移動
    if( p==0 && sp_y>0 ) sp_y-- ;
    else if( p==1 && sp_x<3 ) sp_x++ ;
    else if( p==2 && sp_y<3 ) sp_y++ ;
    else if( p==3 && sp_x>0 ) sp_x-- ;
    sp_change_pos( sp_x, sp_y ) ;
  }

  /**
   * Returns column p of the current cell, so 0..3 give the tblSpace value for that side and 4 or 5
   * give the event or scene; a p above 5 throws.
   */
  int sp_check_vec(int p){//  pの方向が行けるかチェック
    int idx;
    idx=sp_y*4+sp_x;
    return( tblSpace[idx][p] );
  }

// メッセージをバッファに追加
  void disp_mes(String s){
    // Text accumulates until disp_mes_cls replaces the buffer.
    strMessage.append(s);
  }
  /**
   * Resolves a string resource id through Res, so InitResource must have run.
   */
  void disp_mes(int id){
    disp_mes(Res.getString(id));
  }

  /**
   * Drops the accumulated text by replacing the builder instead of clearing it.
   */
  void disp_mes_cls(){
    strMessage = new StringBuilder();
  }

  /**
   * The full accumulated buffer is also what SaveData and writeToParcel store.
   */
  String getMessageString(){
    return strMessage.toString();
  }

  /**
   * Zeroes the flags, stock, carried items and scenes, then sets CurWall to WALL(1,0) = 4, whose
   * direction index 0 is Vec[0], and selects the look icon. HintValue and the sp_ fields keep
   * their values. Res must be set because the buffer starts with the welcome message.
   */
  void InitData(){

    for (int i = 0; i < WALL_NUM; ++i) {
        StateFlag[i] = 0;
    }
    for (int i = 0; i < STOCK_ITEM; ++i) {
      StockItem[i]=0;
    }
    for (int i = 0; i < CARRY_ITEM; ++i) {
      CarryItem[i]=0;
    }
    GameEnd=0;
    for (int i = 0; i < MAX_DRAW_SCENE; ++i) {
      DrawScene[i]=0;
    }

    CurWall = WALL(1,0);
    NowSelect = ICON_LOOK;
    EventPt = 0;

    strMessage = new StringBuilder(Res.getString(R.string.Msg_Welcome));
  }

  /**
   * Uses the item name when NowSelect is below 256 and the icon name otherwise, so 768 gives
   * icon_name[3]. The direction comes from the low two bits of CurWall, so CurWall 137 gives
   * Vec[1].
   */
  String getStatusString() {
    String item_name,action_name;
    if( NowSelect<256 ) item_name =  ItemName[NowSelect];
    else item_name = icon_name[NowSelect/256];

    action_name = Vec[CurWall&3];

    return String.format(strFormat,EventPt,EventMax,action_name,item_name);
  }

  /**
   * Clears only the first slot holding num. Passing 0 matches an empty slot and also returns 0.
   */
  int use_item(int num) {
// CarryItemに指定したアイテムがあれば0にして、0を返す
// なければ-1を返す
    for (int i = 0; i < CARRY_ITEM; ++i) {
      if( CarryItem[i] == num) {
        CarryItem[i] = 0;
        return 0;
      }
    }
    return -1;
  }

  /**
   * The same item may be added more than once; with all 4 slots non-zero nothing is stored.
   */
  boolean get_item(int item){
// CarryItemの空いている部分にitemを追加
// false:成功 true:失敗
    for (int i = 0;i < CARRY_ITEM; ++i) {
      if( CarryItem[i] == 0) {
        CarryItem[i] = item;
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true only when it switched NowSelect back to ICON_LOOK; an icon selection, or an item
   * that is still carried, returns false.
   */
  boolean reset_icon(){
// 選択中のアイテムを持っていなければNowSelectをアイコンに戻す
    if( NowSelect>=ICON_LOOK ) return false;

    for (int i = 0;i < CARRY_ITEM; ++i) {
      if( CarryItem[i] == NowSelect ) return false;
    }
    NowSelect=ICON_LOOK;
    return true;
  }


  /**
   * Reads the fields in exactly SaveData's order, filling each array to its current length. A
   * missing file or a short stream raises IOException and returns false. Fields read before the
   * failure are already overwritten, and the rest are untouched. n must be 0..3 to index
   * strDataFile.
   */
  boolean LoadData(Activity maincode,int n) {
// n番目のセーブファイルを読み込む

    boolean success = true;
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    try {
      fis = maincode.openFileInput(strDataFile[n]);
      ois = new ObjectInputStream(fis);
      LoadIntArray(ois, StateFlag);
      LoadIntArray(ois, StockItem);
      LoadIntArray(ois, CarryItem);
      LoadIntArray(ois, DrawScene);
      CurWall = LoadInt(ois);
      GameEnd = LoadInt(ois);
      NowSelect = LoadInt(ois);
      EventPt = LoadInt(ois);
      HintValue = LoadInt(ois);
      // readUTF pairs with the writeUTF in SaveString.
      strMessage=new StringBuilder(LoadString(ois));

// 選択済みオブジェクトは無視する
      CurObj = null;
    } catch (IOException e) {
// エラー
      System.out.println("Unhandled error");
      success = false;
    }
    finally {
      // Closing the object stream also closes the file stream, so the second close does nothing;
      // errors while closing are ignored.
      try {
        if (ois != null) {
          ois.close();
        }
        if (fis != null) {
          fis.close();
        }
      } catch (IOException e) {
      }
    }
    return success;
  }

  /**
   * MODE_PRIVATE replaces the file's contents. Any change to the field list or order here must be
   * matched in LoadData, or existing save files will load into the wrong fields. writeUTF throws
   * an IOException for a message over 65535 encoded bytes, and that also returns false.
   */
  boolean SaveData(Activity maincode,int n) {
    // n番目のセーブファイルを上書き
    boolean success = true;
    FileOutputStream fos =null;
    ObjectOutputStream oos =null;
    try{
      fos = maincode.openFileOutput(strDataFile[n], Context.MODE_PRIVATE);
      oos = new ObjectOutputStream(fos);
      SaveIntArray(oos,StateFlag);
      SaveIntArray(oos,StockItem);
      SaveIntArray(oos,CarryItem);
      SaveIntArray(oos,DrawScene);
      SaveInt(oos,CurWall);
      SaveInt(oos,GameEnd);
      SaveInt(oos,NowSelect);
      SaveInt(oos,EventPt);
      SaveInt(oos,HintValue);
      SaveString(oos,strMessage.toString());
    } catch (IOException e) {
      success = false;
    }
    finally{
      try{
        if( oos!=null )oos.close();
        if( fos!=null )fos.close();
      }catch (IOException e){}
    }
    return success;
  }

  /**
   * The array length, not the stream, decides how many ints are read, so array sizes must match
   * those used when the file was saved.
   */
  void LoadIntArray(ObjectInputStream is,int[] ia) throws IOException
  {
    {for( int i = 0 ; i < ia.length ; i++ )
    {
      ia[i] = is.readInt() ;
  	}}
  }

  int LoadInt(ObjectInputStream is) throws IOException
  {
    return is.readInt() ;
  }

  String LoadString(ObjectInputStream is) throws IOException
  {
    return is.readUTF() ;
  }

  /**
   * No length prefix is written, which matches how LoadIntArray reads.
   */
  void SaveIntArray(ObjectOutputStream os,int[] ia) throws IOException
  {
    {for( int i = 0 ; i < ia.length ; i++ )
    {
      os.writeInt(ia[i]) ;
  	}}
  }

  void SaveInt(ObjectOutputStream os,int ia) throws IOException
  {
    os.writeInt(ia) ;
  }

  void SaveString(ObjectOutputStream os,String ia) throws IOException
  {
    os.writeUTF(ia) ;
  }

  /**
   * Rebuilds the state through the private Parcel constructor.
   */
  public static final Parcelable.Creator<CUserData> CREATOR = new Parcelable.Creator<CUserData>(){
    @Override
    public CUserData createFromParcel(Parcel source) {
      return new CUserData(source);
    }
    @Override
    public CUserData[] newArray(int size) {
      return new CUserData[size];
    }
  };

  @Override
  public int describeContents() {
    // No file descriptors are written to the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeIntArray(StateFlag);
    parcel.writeIntArray(StockItem);
    parcel.writeIntArray(CarryItem);
    parcel.writeIntArray(DrawScene);
    parcel.writeInt(CurWall);
    parcel.writeInt(GameEnd);
    parcel.writeInt(NowSelect);
    parcel.writeInt(EventPt);
    parcel.writeInt(HintValue);
    parcel.writeString(strMessage.toString());
  }

  /**
   * readIntArray fills the existing arrays and needs lengths equal to the writer's; both sides
   * size the arrays from the same constants.
   */
  private CUserData(Parcel parcel) {
    this();
    parcel.readIntArray(StateFlag);
    parcel.readIntArray(StockItem);
    parcel.readIntArray(CarryItem);
    parcel.readIntArray(DrawScene);
    CurWall = parcel.readInt();
    GameEnd = parcel.readInt();
    NowSelect = parcel.readInt();
    EventPt = parcel.readInt();
    HintValue = parcel.readInt();
    strMessage = new StringBuilder(parcel.readString());
    CurObj = null;
  }

  /**
   * Same packing as WALL, as an instance method: getWall(38,VN) = 152.
   */
  int getWall(int b,int r) {
    return (b<<2) | r;
  }
}
