/*
 * Builds the scene list for a first-person, cell-by-cell exploration and advances the player
 * through it. Each position is a packed "place" integer: the cell number sits in bits 2 and up,
 * and the facing (0 to 3) sits in the low two bits. draw_init_wall clears the shared scene list in
 * CUserData. It then pushes a base scene id plus overlay ids for the current place, chosen from
 * per-place bit flags in UserData.StateFlag. move_place handles turns and forward steps. A step
 * may flip those same flags, show a message and pick a sound, then return a new packed place or
 * -1. Because the returned place is the value draw_init_wall switches on, a step changes what the
 * next draw shows.
 */
package jp.gr.mgp.mr;

import java.util.Random;

/**
 * Both big switches key on the same packed places and the same StateFlag words. A flag set by a
 * step in move_place therefore changes the overlays that draw_init_wall picks. getWall names
 * another cell's flag word; for example, getWall(1,VS) is 6, the word that many cases test for bit
 * 3.
 */
public class MhDraw {

	boolean move_item_changed = false;
	/**
	 * Holds the sound id chosen by the latest move_place call. Every call starts it at SID_STEP
	 * and each case may replace it, so it only means something right after a move.
	 */
	int move_sound;

	/**
	 * Only the place 41 case in move_place draws from this generator. rd just keeps the last value
	 * drawn.
	 */
	Random rnd = new Random();
	int rd = 0;

	/**
	 * These are the facing codes stored in the low two bits of a place. The turn tables in
	 * move_place step through them in numeric order, so VN, VE, VS and VW must keep the values 0
	 * to 3 in this order for turns to rotate correctly.
	 */
	int VN = 0, VE = 1, VS = 2, VW = 3;

	/**
	 * This is the shared game state: the DrawScene list, the StateFlag words indexed by packed
	 * place, GameEnd, the message area and the sp_ values read when drawing place 136.
	 */
	CUserData UserData;

	MhDraw(CUserData ud) {
		UserData = ud;
	}

	/**
	 * Returns the sound picked by the last move_place call. Reading it does not reset it.
	 */
	public int get_move_sound() {	return(move_sound); }

	/**
	 * Every negative value is folded to -1 because set_scene treats only -1 as a clear request.
	 * For example, draw_scene(-5) empties the list instead of appending.
	 */
	void draw_scene(int scene) {
		if (scene < 0) {
			set_scene( -1 );
		} else {
			set_scene( scene );
		}
	}

	/**
	 * DrawScene works as a zero-terminated list: 0 marks a free slot and a new id goes into the
	 * first free slot, so ids stay in the order they were added. When all MAX_DRAW_SCENE slots are
	 * taken, the new id is dropped silently.
	 */
	void set_scene(int scene) {
		int cnt = 0;
		if (scene == -1) {
			// The clear writes 0 into every slot, which is what lets the append loop below find
			// the first free slot.
			while( cnt < CUserData.MAX_DRAW_SCENE ) {
					UserData.DrawScene[cnt] = 0;
					cnt++;
			}
		} else {
			// The scan stops at the first 0, so any 0 left between ids would be filled before
			// later slots.
			while( (cnt < CUserData.MAX_DRAW_SCENE) && (UserData.DrawScene[cnt] != 0) ) {
					cnt++;
			}
			if (cnt < CUserData.MAX_DRAW_SCENE) {
					UserData.DrawScene[cnt] = scene;
			}
		}
	}

	/**
	 * This flag lives on the shared state. draw_init_wall sets it to false for every place, and
	 * only the place 136 case turns it back on.
	 */
	void draw_lader(boolean sp_show_lader) {
		UserData.sp_show_lader = sp_show_lader;
	}

	/**
	 * fl is a StateFlag index, normally a packed place, so flags belong to a cell and facing pair
	 * rather than to a whole cell. For example, set_bit(getWall(11,VW), 0) sets bit 0 of
	 * StateFlag[47].
	 */
	void set_bit(int fl, int h) {
		UserData.StateFlag[fl] |= 1<<h;
	}

	void reset_bit(int fl, int h) {
		UserData.StateFlag[fl] &= ~(1<<h);
	}

	/**
	 * This bit test drives every conditional overlay in draw_init_wall and every blocked step in
	 * move_place.
	 */
	boolean check_bit(int fl, int h) {
		return ( (UserData.StateFlag[fl] & (1<<h)) != 0 );
	}



	/**
	 * Only stores the id. The two callers in move_place (places 106 and 173) then fall through to
	 * -1, so the place itself does not change on that step.
	 */
	void goto_end(int end_id) {
		UserData.GameEnd = end_id;
	}


	/**
	 * Clears the list and the ladder flag first, so each call rebuilds the view from scratch, and
	 * a place with no case leaves the list empty. Most cases push one base scene, then overlays
	 * that depend on flag bits of this place or of another place named through getWall. A few
	 * cases also clear flags while drawing, so a draw can change state that later draws and steps
	 * read.
	 */
	void draw_init_wall(int place) {


		draw_scene( -1);
		draw_lader( false);

		switch (place) {
			case 4:
			draw_scene( 1);
			// Bit 0 of place 4 is the same bit move_place needs before stepping in from place 4. A
			// step from place 10 clears it through getWall(1,VN), which is 4.
			if (check_bit( place, 0)) {
		 draw_scene( 2);
			}
			if (check_bit( place, 1)==false) {
		 draw_scene( 352);
			}
			break;

			case 5:
			draw_scene( 3);
			if (check_bit( place, 0)==false) {
		 draw_scene( 4);
			}else {
		 draw_scene( 5);
			}
			if (check_bit( place, 1)) {
		 draw_scene( 6);
			}
			break;

			case 6:
			draw_scene( 7);
			// getWall(1,VS) is 6, so this test and the later ones on it read bit 3 of
			// StateFlag[6]. Other cases test that same bit directly as check_bit(6, 3).
			if (check_bit( getWall(1,VS), 3)==false) {
			if (check_bit( place, 0)) {
		draw_scene( 343);
			}
			if (check_bit( place, 1)) {
		draw_scene( 344);
			}
			}
			break;

			case 7:
			draw_scene( 8);
			if (check_bit( place, 0)) {
		 draw_scene( 9);
			}
			if (check_bit( place, 1)) {
		 draw_scene( 10);
			}
			break;

			case 8:
			draw_scene( 11);
			// Picks only the highest set bit among bits 5 down to 0 of place 6. For example, with
			// bits 1 and 3 set the result is scene 16, and with none set it is scene 12.
			if (check_bit( getWall(1,VS), 5)) {
		 draw_scene( 18);
			}else if (check_bit( getWall(1,VS), 4)) {
		 draw_scene( 17);
			}else if (check_bit( getWall(1,VS), 3)) {
		 draw_scene( 16);
			}else if (check_bit( getWall(1,VS), 2)) {
		 draw_scene( 15);
			}else if (check_bit( getWall(1,VS), 1)) {
		 draw_scene( 14);
			}else if (check_bit( getWall(1,VS), 0)) {
		 draw_scene( 13);
			}else {
		 draw_scene( 12);
			}
			break;

			case 9:
			draw_scene( 19);
			break;

			case 10:
			draw_scene( 20);
			if (check_bit( place, 0)==false) {
		 draw_scene( 483);
			}
			if (check_bit( place, 1)) {
		 draw_scene( 345);
			}
			break;

			case 11:
			draw_scene( 21);
			break;

			case 12:
			draw_scene( 22);
			if (check_bit( place, 0)==false) {
		 draw_scene( 23);
			}else {
		 draw_scene( 346);
			if (check_bit( place, 1)==false) {
		draw_scene( 24);
			}
			}
			if (check_bit( place, 2)) {
		 draw_scene( 25);
			}
			break;

			case 13:
			draw_scene( 26);
			break;

			case 14:
			draw_scene( 27);
			if (check_bit( place, 0)==false) {
		 draw_scene( 347);
			}else if (check_bit( place, 1)) {
		 draw_scene( 348);
			}
			if (check_bit( place, 2)==false) {
		 draw_scene( 475);
			}else {
		 draw_scene( 476);
			}
			break;

			case 15:
			draw_scene( 28);
			// While bit 3 of place 6 is clear, scene 349 is drawn plus one overlay for each set
			// bit 0 to 5. Once bit 3 is set, only scene 350 appears and this place's own bits are
			// ignored.
			if ( check_bit( getWall(1,VS), 3)==false ) {
			draw_scene( 349);
			if (check_bit( place, 0)) {
			 draw_scene( 29);
			}
			if (check_bit( place, 1)) {
			 draw_scene( 478);
			}
			if (check_bit( place, 2)) {
			 draw_scene( 31);
			}
			if (check_bit( place, 3)) {
			 draw_scene( 30);
			}
			if (check_bit( place, 4)) {
			 draw_scene( 479);
			}
			if (check_bit( place, 5)) {
			 draw_scene( 477);
			}
			} else {
		draw_scene( 350);
			}

			break;

			case 16:
			draw_scene( 32);
			break;

			case 17:
			draw_scene( 33);
			break;

			case 18:
			draw_scene( 34);
			break;

			case 19:
			draw_scene( 35);
			break;

			case 20:
			draw_scene( 36);
			if (check_bit( place, 0)==false) {
			 draw_scene( 37);
			}
			if (check_bit( place, 1)==false) {
			 draw_scene( 38);
			}
			break;

			case 21:
			draw_scene( 39);
			if (check_bit( getWall(1,VS), 3)==false) {
			if (check_bit( place, 1)) {
			 draw_scene( 40);
			}
			}
			break;

			case 22:
			draw_scene( 41);
			if (check_bit( place, 2)) {
		 draw_scene( 43);
			if (check_bit( place, 3)==false) {
			 draw_scene( 44);
			}
			}else {
		 draw_scene( 42);
			if (check_bit( place, 0)) {
			 draw_scene( 387);
			}
			if (check_bit( place, 1)) {
			 draw_scene( 388);
			}
			}
			break;

			case 23:
			draw_scene( 45);
			// This is the same condition move_place uses to refuse the step from place 23, so
			// scene 46 appears exactly when moving forward here is blocked.
			if (check_bit( getWall(1,VS), 0) && !check_bit( getWall(1,VS), 3)  ) {
			 draw_scene( 46);
			}
			break;

			case 24:
			draw_scene( 47);

			// Scene 351 is drawn when bit 3 of place 6 is set or own bit 0 is clear. That is the
			// exact complement of the condition under which move_place refuses the step from place
			// 24, so 351 shows exactly when the step is allowed.
			if (check_bit( 6, 3)) {
		 draw_scene( 351);
			}else if (check_bit( place, 0)==false) {
			 draw_scene( 351);
			}

			break;

			case 25:
			draw_scene( 48);
			if (check_bit( 6, 3)) {
		 draw_scene( 50);
			}else {
			// Bit 2 of place 25 is set only while the counter stepped by move_place at place 25
			// stands at 3.
			if (check_bit( place, 2)) {
			 draw_scene( 49);
			}
			}
			break;

			case 26:
			draw_scene( 385);
			if (check_bit( 6, 3)) {
			if (check_bit( place, 2)==false) {
			 draw_scene( 51);
			}else {
			 draw_scene( 53);
			if (check_bit( place, 3)==false) {
			draw_scene( 54);
			}
			}
			}else {
			// With bit 3 of place 6 clear, scene 51 follows bit 0 of place 25. move_place sets and
			// clears that bit as the place 25 counter turns.
			if (check_bit( 25, 0)) {
			 draw_scene( 51);
			if (check_bit( place, 1)==false) {
			draw_scene( 52);
			}
			}
			}
			break;

			case 27:
			draw_scene( 386);
			if (check_bit( 6, 3)) {
				draw_scene( 55);
				draw_scene( 56);
			}
			break;

			case 28:
			draw_scene( 57);
			if (check_bit( place, 0)&&!check_bit( place, 2)) {
				 draw_scene( 482);
			}

			if (check_bit( place, 1)) {
				 draw_scene( 58);
			}
			break;

			case 29:
			draw_scene( 59);
			if (check_bit( place, 0)) {
				 draw_scene( 60);
			}
			break;

			case 30:
			draw_scene( 61);
			if (check_bit( place, 0)==false) {
				draw_scene( 62);
			}
			if (check_bit( place, 1)) {
				if (check_bit( place, 2)==false) {
					draw_scene( 64);
				}
			}else {
				draw_scene( 63);
			}
			break;

			case 31:
			draw_scene( 65);
			if (check_bit( place, 0)) {
				 draw_scene( 66);
			}
			break;

			case 32:
			draw_scene( 67);
			if (check_bit( place, 0)) {
			if (check_bit( place, 1)==false) {
			draw_scene( 354);
			}
			}else {
		 draw_scene( 353);
			}
			break;

			case 33:
			draw_scene( 355);
			break;

			case 34:
			draw_scene( 356);
			if (check_bit( place, 0)) {
			draw_scene( 364);
				if (check_bit( place, 1)==false) {
				 draw_scene( 365);
				}
			}else {
			draw_scene( 363);
			}
			break;

			case 35:
			draw_scene( 357);
			if (check_bit( place, 0)) {
			 draw_scene( 366);
					if (check_bit( place, 1)) {
						draw_scene( 358);
					}
				} 
				break;

				case 36:
				draw_scene( 359);
				break;

				case 37:
				draw_scene( 360);
				if (check_bit( place, 0)) {
				 draw_scene( 362);
				}else {
				 draw_scene( 361);
				}
				break;

				case 38:
				draw_scene( 68);
				// The OR is negated as a whole, so scene 69 is drawn only when bit 1 of place 6
				// and own bit 0 are both clear.
				if ( (check_bit( 6, 1) || check_bit( place, 0))==false ) {
					draw_scene( 69);
				}
				if (check_bit( place, 1)==false) {
					draw_scene( 70);
				}
				if (check_bit( place, 2)==false) {
					draw_scene( 71);
				}
				break;

				case 39:
				draw_scene( 72);
				break;

				case 40:
				draw_scene( 73);
				if (check_bit( place, 0)==false) {
				 draw_scene( 74);
				}
				break;

				case 41:
				draw_scene( 75);
				if (check_bit( place, 0)) {
				 draw_scene( 77);
				}else {
				 draw_scene( 76);
				}
				break;

				case 76:
				draw_scene( 149);
				if (check_bit( place, 0)) {
				 draw_scene( 150);
					if (check_bit( place, 1)==false) {
						draw_scene( 391);
					}
				}
				break;

				case 79:
				draw_scene( 156);
				if (check_bit( place, 0)) {
			 draw_scene( 157);
					if (check_bit( place, 2)) {
						draw_scene( 374);
						if (check_bit( place, 3)==false) {
							draw_scene( 158);
						}
						if (check_bit( place, 4)==false) {
							draw_scene( 159);
						}
					} 
				}else {
					draw_scene( 381);
				}
				break;

				case 42:
				draw_scene( 78);
				if (check_bit( place, 0)==false) {
					draw_scene( 79);
				}
				break;

				case 43:
				draw_scene( 80);
				if (check_bit( place, 0)==false) {
					draw_scene( 81);
				}
				if (check_bit( place, 1)==false) {
					draw_scene( 82);
				}
				break;

				case 44:
				draw_scene( 83);
				break;

				case 45:
				draw_scene( 84);
				// getWall(11,VW) is 47. Its bits 0 and 1 are rolled at random by move_place just
				// before it returns place 47, and the cases for 45 to 48 read them.
				if (check_bit( getWall(11,VW), 0)) {
				 draw_scene( 86);
				}else {
				 draw_scene( 85);
				}
				break;

				case 46:
				draw_scene( 87);
				if (check_bit( getWall(11,VW), 1)==true) {
					draw_scene( 88);
				}
				break;

				case 47:
				draw_scene( 89);
				if (check_bit( getWall(11,VW), 0)) {
					draw_scene( 368);
				}
				break;

				case 48:
			draw_scene( 90);
			if (check_bit( getWall(11,VW), 0)) {
				if (check_bit( place, 1)==false) {
					draw_scene( 92);
				}
			}else {
				if (check_bit( place, 0)==false) {
					draw_scene( 91);
				}
			}
			break;

			case 49:
			draw_scene( 93);
			if (check_bit( place, 2)) {
				if (check_bit( place, 3)==false) {
					draw_scene( 95);
				}
			}else {
				draw_scene( 94);
				draw_scene( 95);

				if (check_bit( place, 0)) {
					if (check_bit( place, 1)==false) {
						draw_scene( 96);
					}
				} 
			}
			break;

			case 50:
			draw_scene( 97);
			break;

			case 51:
			draw_scene( 98);
			if (check_bit( place, 0)) {
				if (check_bit( place, 1)==false) {
					draw_scene( 99);
				}
			}
			break;

			case 52:
			draw_scene( 100);
			if (check_bit( place, 0)==false) {
				draw_scene( 101);
			}
			break;

			case 53:
			draw_scene( 102);
			if (check_bit( place, 2)) {
				draw_scene( 104);
				if (check_bit( place, 3)==false) {
				draw_scene( 105);
				}
			}else {
			draw_scene( 103);
			}
			break;

			case 54:
			draw_scene( 106);
			if (check_bit( place, 2)) {
		 draw_scene( 369);
				if (check_bit( place, 3)==false) {
					draw_scene( 107);
				}
			}else {
			draw_scene( 370);
			}
			break;

			case 55:
			draw_scene( 108);
			break;

			case 56:
			draw_scene( 109);
			break;

			case 57:
			draw_scene( 110);
			if (check_bit( 6, 1)) {
		 draw_scene( 371);
			}
			break;

			case 58:
			draw_scene( 111);
			if (check_bit( place, 0)==false) {
				draw_scene( 112);
			}
			break;

			case 59:
			draw_scene( 113);
			break;

			case 60:
			draw_scene( 114);
			if (check_bit( 6, 1)) {
		 draw_scene( 372);
			}
			break;

			case 61:
			draw_scene( 115);
			if (check_bit( 6, 1)) {
				draw_scene( 116);
				draw_scene( 372);
			}
			break;

			case 62:
			draw_scene( 120);
			if (check_bit( place, 0)) {
				draw_scene( 122);
				if (check_bit( 6, 1)) {
					draw_scene( 372);
				}
			}else {
				draw_scene( 121);
			}
			break;

			case 63:
			draw_scene( 117);
			if (check_bit( 6, 1)) {
				draw_scene( 119);
				draw_scene( 372);
			} else {
				draw_scene( 118);
			}
			break;

			case 64:
			draw_scene( 123);
			break;

			case 65:
			draw_scene( 124);
			if (check_bit( place, 0)) {
				draw_scene( 125);
			}
			break;

			case 66:
			draw_scene( 126);
			if (check_bit( place, 0)==false) {
				draw_scene( 127);
			}
			break;

			case 67:
			draw_scene( 128);
			if (check_bit( 6, 1)) {
				draw_scene( 130);
				if (check_bit( place, 0)==false) {
					draw_scene( 131);
				}
			} else {
				draw_scene( 129);
			}
			break;

			case 68:
			draw_scene( 132);
			break;

			case 69:
			draw_scene( 133);
			if (check_bit( place, 0)==false) {
				draw_scene( 392);
			}
			break;

			case 70:
			draw_scene( 134);
			if (check_bit( 6, 3)) {
				draw_scene( 136);
				if (check_bit( place, 0)==false) {
					draw_scene( 398);
				}
			} else {
				draw_scene( 135);
			}
			break;

			case 71:
			draw_scene( 137);
			if (check_bit( place, 1)==false) {
		 draw_scene( 139);
			} else {
		 draw_scene( 138);
			}
			break;

			case 72:
			draw_scene( 140);
			if (check_bit( place, 0)) {
				if (check_bit( place, 1)==false) {
					draw_scene( 143);
				}else {
					draw_scene( 142);
				}
			} else {
				draw_scene( 141);
			}
			break;

			case 73:
			draw_scene( 144);
			break;

			case 74:
			draw_scene( 145);
			// getWall(37,VW) is 151, so scene 146 and its overlay depend on bit 2 of place 151.
			if (check_bit( getWall(37,VW), 2)) {
				draw_scene( 146);
			if (check_bit( place, 1)==false) {
				draw_scene( 147);
			}
			}
			break;

			case 75:
			draw_scene( 148);
			break;

			case 77:
			draw_scene( 151);
			if (check_bit( place, 0)) {
				draw_scene( 380);
			}
			if (check_bit( place, 1)) {
				if (check_bit( place, 2)==false) {
					draw_scene( 375);
				}
			}
			if (check_bit( place, 3)) {
				if (check_bit( place, 4)==false) {
					draw_scene( 152);
				}
			}
			if (check_bit( place, 5)) {
				draw_scene( 153);
				if (check_bit( place, 6)==false) {
					draw_scene( 154);
				}
			}
			break;

			case 78:
			draw_scene( 155);
			if (check_bit( place, 0)) {
				if (check_bit( place, 2)==false) {
					draw_scene( 373);
				}
			}
			break;

			case 80:
			draw_scene( 160);
			if (check_bit( place, 0)) {
				if (check_bit( place, 6)==false) {
					draw_scene( 382);
				}
			}
			if (check_bit( place, 5)) {
				if (check_bit( place, 7)==false) {
					draw_scene( 383);
				}
			}
			break;

			case 81:
			draw_scene( 384);
			if (check_bit( place, 0)==false) {
				draw_scene( 376);
			}
			if (check_bit( place, 1)) {
				draw_scene( 390);
			}
			break;

			case 82:
			draw_scene( 377);
			break;

			case 83:
			draw_scene( 378);
			if (check_bit( place, 0)==false) {
				draw_scene( 379);
			}
			break;

			case 84:
			draw_scene( 167);
			break;

			case 85:
			draw_scene( 168);
			if (check_bit( place, 0)==false) {
				draw_scene( 466);
			}
			break;

			case 86:
			draw_scene( 169);
			if (check_bit( place, 0)==false) {
				draw_scene( 170);
			}
			if (check_bit( place, 1)==false) {
				draw_scene( 171);
			}
			if (check_bit( place, 2)==false) {
				draw_scene( 172);
			}
			break;

			case 87:
			draw_scene( 173);
			break;

			case 88:
			draw_scene( 174);
			break;

			case 89:
			draw_scene( 175);
			break;

			case 90:
			draw_scene( 176);
			break;

			case 91:
			draw_scene( 177);
			if (check_bit( place, 0)==false) {
				draw_scene( 178);
			}
			break;

			case 92:
			draw_scene( 179);
			break;

			case 93:
			draw_scene( 180);
			if (check_bit( place, 2)) {
				if (check_bit( place, 3)==false) {
					draw_scene( 184);
				}
			}
			if (check_bit( place, 4)) {
				if (check_bit( place, 7)==false) {
					draw_scene( 181);
				}
			}
			if (check_bit( 6, 3)==false) {
				if (check_bit( place, 5)==false) {
					draw_scene( 182);
				}
			}
			if (check_bit( place, 6)==false) {
				draw_scene( 183);
			}
			break;

			case 94:
			draw_scene( 185);
			break;

			case 95:
			draw_scene( 186);
			break;

			case 96:
			draw_scene( 187);
			if (check_bit( place, 0)==false) {
				draw_scene( 188);
			}
			break;

			case 97:
			draw_scene( 189);
			if (check_bit( place, 0)) {
				if (check_bit( place, 1)==false) {
					draw_scene( 190);
				}
			}
			break;

			case 98:
			draw_scene( 191);
			break;

			case 99:
			draw_scene( 192);
			if (check_bit( place, 0)) {
				draw_scene( 193);
			}
			break;

			case 100:
			draw_scene( 194);
			if (check_bit( place, 0)==false) {
				draw_scene( 195);
			}
			break;

			case 101:
			draw_scene( 196);
			break;

			case 102:
			draw_scene( 197);
			if (check_bit( place, 0)==false) {
				draw_scene( 199);
			}
			if (check_bit( place, 1)==false) {
				draw_scene( 198);
			}
			break;

			case 103:
			draw_scene( 200);
			if (check_bit( place, 0)==false) {
				draw_scene( 201);
			}
			break;

			case 104:
			draw_scene( 202);
			if (check_bit( place, 0)) {
				draw_scene( 203);
			}
			break;

			case 105:
			draw_scene( 204);
			break;

			case 106:
			// Bit 1 outranks bit 0: when both are set only scene 207 is drawn.
			if (check_bit( place, 1)) {
				draw_scene( 207);
			} else {
				if (check_bit( place, 0)) {
				draw_scene( 206);
				} else {
				draw_scene( 205);
				}
			}
			break;

			case 107:
			draw_scene( 208);
			break;

			case 108:
			draw_scene( 209);
			if (check_bit( place, 0)==false) {
				draw_scene( 210);
			}
			break;

			case 109:
			draw_scene( 211);
			if (check_bit( place, 0)) {
				draw_scene( 217);
			} else {
				draw_scene( 216);
			}
			break;

			case 110:
			draw_scene( 212);
			break;

			case 111:
			draw_scene( 215);
			if (check_bit( place, 0)) {
				draw_scene( 214);
			} else {
				draw_scene( 213);
			}
			break;

			case 112:
			draw_scene( 218);
			break;

			case 113:
			draw_scene( 219);
			if (check_bit( place, 0)) {
				draw_scene( 220);
			}
			if (check_bit( place, 1)) {
				draw_scene( 221);
			}
			if (check_bit( place, 2)) {
				draw_scene( 223);
			}else {
				draw_scene( 222);
			}
			break;

			case 114:
			draw_scene( 224);
			if (check_bit( place, 0)) {
				draw_scene( 436);
				if (check_bit( place, 1)==false) {
					draw_scene( 225);
				}
			} else {
				draw_scene( 435);
			}
			break;

			case 115:
			draw_scene( 227);
			if (check_bit( place, 0)) {
				draw_scene( 472);
			}else {
				draw_scene( 228);
			}
			if (check_bit( place, 1)) {
				draw_scene( 473);
			}else {
				draw_scene( 229);
			}
			if (check_bit( place, 2)) {
				draw_scene( 474);
			}else {
				draw_scene( 230);
			}
			break;

			case 116:
			draw_scene( 231);
			if (check_bit( place, 1)) {
		 draw_scene( 232);
			}else if (check_bit( place, 0)) {
		 draw_scene( 226);
			}
			break;

			case 117:
			draw_scene( 233);
			if (check_bit( place, 0)==false) {
		 draw_scene( 395);
			}
			break;

			case 118:
			draw_scene( 234);
			if (check_bit( getWall(1,VS), 3)) {
				if (check_bit( place, 0)) {
		 draw_scene( 236);
				}else {
		 draw_scene( 235);
				}
			}else {
			draw_scene( 437);
			}
			break;

			case 119:
			draw_scene( 237);
			if (check_bit( 6, 3)) {
		 draw_scene( 238);
			}
			break;

			case 120:
			// getWall(30,VE) is 121. Each draw of place 120 clears bits 0, 1, 2, 4 and 6 of place
			// 121, and the case for 121 reads bits 1, 2, 4 and 6. Looking at place 120 therefore
			// resets what place 121 shows.
			reset_bit( getWall(30,VE), 0);
			reset_bit( getWall(30,VE), 1);
			reset_bit( getWall(30,VE), 2);
			reset_bit( getWall(30,VE), 4);
			reset_bit( getWall(30,VE), 6);
			if (check_bit( 6, 3)) {
				draw_scene( 240);
			} else {
				draw_scene( 239);
				if (check_bit( place, 0)==false) {
					draw_scene( 241);
				}
			}
			break;

			case 121:
			draw_scene( 242);
			if (check_bit( getWall(1,VS), 3)==false) {
				if (check_bit( place, 2)==false) {
					draw_scene( 243);
				} else {
					if (check_bit( place, 1)) {
						draw_scene( 246);
					}
				}
				if (check_bit( place, 4)==false) {
					draw_scene( 244);
				} else {
					if (check_bit( place, 1)) {
						draw_scene( 438);
					}
				}
				if (check_bit( place, 6)==false) {
					draw_scene( 245);
				} else {
					if (check_bit( place, 1)) {
						draw_scene( 439);
					}
				}
			}
			break;

			case 122:
			// Performs the same reset of place 121 as place 120 does, on every draw of place 122.
			reset_bit( getWall(30,VE), 0);
			reset_bit( getWall(30,VE), 1);
			reset_bit( getWall(30,VE), 2);
			reset_bit( getWall(30,VE), 4);
			reset_bit( getWall(30,VE), 6);
			draw_scene( 250);
			if (check_bit( 6, 3)==false) {
		 draw_scene( 251);
			}else {
		 draw_scene( 440);
			}
			break;

			case 123:
			draw_scene( 247);
			if (check_bit( 6, 3)==false) {
		 draw_scene( 248);
			}else {
		 draw_scene( 249);
			}
			break;

			case 124:

			draw_scene( 252);
			if (check_bit( place, 0)==false) {
		 draw_scene( 253);
			}
			break;

			case 125:
			draw_scene( 254);
			if (check_bit( place, 0)) {
		 draw_scene( 441);
			}else {
		 draw_scene( 256);
			}
			break;

			case 126:
			draw_scene( 255);
			break;

			case 127:
			draw_scene( 257);
			if (check_bit( place, 0)==false) {
		 draw_scene( 258);
			}
			if (check_bit( place, 1)) {
		 draw_scene( 259);
				if (check_bit( place, 2)==false) {
			 draw_scene( 260);
				}
			} else {
		 draw_scene( 443);
			}
			break;

			case 128:
			draw_scene( 262);
			if (check_bit( place, 0)==false) {
		 draw_scene( 263);
			}
			break;

			case 129:
			draw_scene( 264);
			if (check_bit( place, 0)==false) {
		 draw_scene( 442);
			}
			break;

			case 130:
			draw_scene( 267);
			if (check_bit( place, 0)) {
		 draw_scene( 269);
			} else {
		 draw_scene( 268);
			}
			break;

			case 131:
			draw_scene( 266);
			break;

			case 132:
			draw_scene( 270);
			break;

			case 133:

			draw_scene( 271);
			// Bits 4 down to 1 pick at most one of scenes 276 to 273, with the highest set bit
			// winning, while bit 0 adds 272 on its own. For example, with bits 0 and 2 set the
			// list gets 274 and then 272.
			if (check_bit( place, 4)) {
				draw_scene( 276);
			}else if (check_bit( place, 3)) {
				draw_scene( 275);
			}else if (check_bit( place, 2)) {
				draw_scene( 274);
			}else if (check_bit( place, 1)) {
				draw_scene( 273);
			}
			if (check_bit( place, 0)) {
				draw_scene( 272);
			}
			break;

			case 134:
			// getWall(33,VE) is 133, so this whole view hinges on bit 0 of place 133.
			if (check_bit( getWall(33,VE), 0)) {
				draw_scene( 277);
				if (check_bit( place, 0)) {
			 draw_scene( 279);
				}else {
			 draw_scene( 278);
				}
			}else {
				draw_scene( 280);
			}
			break;

			case 135:
			draw_scene( 281);
			break;

			case 136:

			draw_scene( 282);
			int x,y,d,w;
			// sp_update_info runs before the sp_ fields are copied, so x, y, the extra scene and
			// the weapon scene match the current state.
			UserData.sp_update_info();
			x = UserData.sp_x;
			y = UserData.sp_y;
			d = UserData.sp_scene;
			w = UserData.sp_weapon;
			// getWall(34,VE) is 137. Its bit 1 is set by the takeoff steps in move_place and
			// switches between the plain scene 283 and the coordinate-based view.
			if (check_bit( getWall(34,VE), 1)==false) {
		 draw_scene( 283);
			}else {
				// Picks one of three variants from the coordinates. For example, x 2 and y 2 give
				// 4 % 3 = 1, so scene 454 is drawn.
				int c = (x + y) % 3;
				if (c == 0) {
					draw_scene( 449);
				} else if (c == 1) {
					draw_scene( 454);
				} else {
					draw_scene( 455);
				}
				// A d of 0 means no extra scene; the weapon scene is likewise added only when
				// positive.
				if (d != 0) {
					draw_scene( d);
				}
				// This is the only spot that turns the ladder flag on, after draw_init_wall
				// cleared it at the start.
				draw_lader( true);
			}
			// getWall(34,VN) is 136, so these two checks read this place's own bits 1 and 2
			// through getWall.
			if (check_bit( getWall(34,VN), 1)) {
				draw_scene( 296);
			}
			if (check_bit( getWall(34,VN), 2)) {
				draw_scene( 297);
			}
			if (w > 0) {
				draw_scene( w);
			}
			break;

			case 137:
			draw_scene( 298);
			if (check_bit( getWall(34,VS), 3)==false) {
				draw_scene( 299);
			}else {
		 draw_scene( 300);
			}
			if (check_bit( place, 0)==false) {
				draw_scene( 393);
			}
			break;

			case 138:
			draw_scene( 301);
			if (check_bit( getWall(34,VE), 1)) {
				draw_scene( 485);
			}
			// getWall(2,VS) is 10, and its bit 4 gates the whole overlay set. move_place reads the
			// same bit at place 134 to choose its message.
			if (check_bit( getWall(2,VS), 4)) {
				draw_scene( 302);
				// Only the furthest stage is shown. The order is bit 3 of place 138 (this place),
				// then bit 2 and bit 1 of place 136, then own bit 1, else the default 456.
				if (check_bit( getWall(34,VS), 3)) {
					draw_scene( 458);
					draw_scene( 459);
					draw_scene( 460);
				} else if (check_bit( getWall(34,VN), 2)) {
					draw_scene( 456);
					draw_scene( 458);
					draw_scene( 459);
				} else if (check_bit( getWall(34,VN), 1)) {
					draw_scene( 456);
					draw_scene( 458);
				} else if (check_bit( place, 1)) {
					draw_scene( 457);
				} else {
					draw_scene( 456);
				}
			}
			break;

			case 139:
			draw_scene( 303);
			if (check_bit( getWall(34,VE), 1)) {
				draw_scene( 304);
			} else {
				draw_scene( 305);
			}
			break;

			case 140:
			draw_scene( 306);
			if (check_bit( place, 4)) {
				draw_scene( 308);
			} else {
				draw_scene( 307);
				if (check_bit( place, 1)) {
				if (check_bit( place, 2)==false) {
				draw_scene( 394);
				}
				}
				if (check_bit( place, 3)) {
					draw_scene( 428);
				}
			}
			break;

			case 141:
			draw_scene( 309);
			break;

			case 142:
			draw_scene( 310);
			if (check_bit( place, 0)==false) {
				draw_scene( 311);
			}
			break;

			case 143:
			draw_scene( 312);
			if (check_bit( place, 0)==false) {
				draw_scene( 461);
			}
			break;

			case 144:
			draw_scene( 313);
			if (check_bit( place, 0)) {
				if (check_bit( place, 1)==false) {
					draw_scene( 429);
				}
			} else {
		 draw_scene( 314);
			}
			break;

			case 145:
			draw_scene( 315);
			break;

			case 146:
			draw_scene( 316);
			if (check_bit( place, 0)==false) {
				draw_scene( 317);
			}
			break;

			case 147:
			draw_scene( 318);
			if (check_bit( place, 0)==false) {
				draw_scene( 319);
			}
			break;

			case 148:
			draw_scene( 320);
			break;

			case 149:
			draw_scene( 321);
			if (check_bit( place, 0)) {
				draw_scene( 322);
				if (check_bit( place, 1)==false) {
					draw_scene( 397);
				}
			} else {
				draw_scene( 396);
			}
			break;

			case 150:
			draw_scene( 323);
			if (check_bit( getWall(37,VW), 1)==false) {
				draw_scene( 430);
			}else {
				draw_scene( 324);
				if (check_bit( place, 2)) {
					if (check_bit( place, 3)==false) {
						draw_scene( 431);
					}
				} 
			}
			break;

			case 151:
			draw_scene( 325);
			if (check_bit( place, 0)) {
				draw_scene( 326);
				if (check_bit( place, 1)) {
					draw_scene( 327);
				}
				if (check_bit( place, 2)) {
					draw_scene( 462);
				}
			}
			break;

			case 152:
			draw_scene( 328);
			break;

			case 153:
			draw_scene( 329);
			break;

			case 154:
			draw_scene( 330);
			if (check_bit( place, 0)) {
				draw_scene( 331);
			}
			break;

			case 155:
			draw_scene( 332);
			if (check_bit( place, 0)==false) {
				draw_scene( 333);
				draw_scene( 334);
			} else {
				if (check_bit( place, 1)==false) {
					draw_scene( 334);
				}
			}
			break;

			case 156:
			draw_scene( 335);
			if (check_bit( place, 0)) {
				draw_scene( 337);
			} else {
				draw_scene( 336);
			}
			break;

			case 157:
			draw_scene( 338);
			if (check_bit( place, 0)) {
				draw_scene( 481);
			} else {
				draw_scene( 480);
			}
			break;

			case 158:
			draw_scene( 339);
			break;

			case 159:
			draw_scene( 340);
			if (check_bit( place, 0)) {
				draw_scene( 463);
			}
			if (check_bit( place, 1)) {
				draw_scene( 464);
			}
			if (check_bit( place, 2)) {
				draw_scene( 342);
			}
			break;

			case 160:
			draw_scene( 403);
			if (check_bit( place, 0)) {
		 draw_scene( 405);
			} else {
		 draw_scene( 404);
			}
			break;

			case 161:
			draw_scene( 406);
			break;

			case 162:
			draw_scene( 407);
			if (check_bit( place, 0)) {
				draw_scene( 465);
			}
			break;

			case 163:
			draw_scene( 408);
			break;

			case 164:
			draw_scene( 409);
			// Reads the flags of place 165 rather than its own.
			if (check_bit( 165, 0)) {
		 draw_scene( 411);
			} else {
		 draw_scene( 410);
			}
			break;

			case 165:
			draw_scene( 412);
			if (check_bit( place, 4)) {
				draw_scene( 471);
			} else if (check_bit( place, 2)) {
				draw_scene( 469);
				if (check_bit( place, 3)==false) {
					draw_scene( 470);
				}
			} else {
				draw_scene( 468);
			}
			if (check_bit( place, 5)) {
				draw_scene( 467);
			} else {
				draw_scene( 413);
			}
			break;

			case 166:
			draw_scene( 416);
			if (check_bit( place, 3)) {
		 draw_scene( 434);
			} else {
				// getWall(41,VE) is 165. Its bit 5 also picks scene 467 when place 165 is drawn
				// and blocks the step from place 166 in move_place.
				if (check_bit( getWall(41,VE), 5)) {
		 draw_scene( 433);
				} else {
		 draw_scene( 432);
				}
			}
			break;

			case 167:
			draw_scene( 414);
			if (check_bit( place, 0)==false) {
		 draw_scene( 415);
			}
			break;

			case 168:
			draw_scene( 417);
			break;

			case 169:
			draw_scene( 418);
			break;

			case 170:
			draw_scene( 419);
			break;

			case 171:
			draw_scene( 420);
			break;

			case 172:
			// Bit 2 replaces the whole layout with scene 424. Drawing places 173 to 175 clears
			// that bit again.
			if (check_bit( place, 2)) {
		 draw_scene( 424);
			} else {
		 draw_scene( 421);
				if (check_bit( place, 0)) {
					draw_scene( 423);
					if (check_bit( place, 3)==false) {
						draw_scene( 484);
					}
				} else {
					draw_scene( 422);
				}
			}
			break;

			case 173:
			draw_scene( 425);
			// Viewing any of places 173 to 175 clears bit 2 of place 172, so place 172 falls back
			// to its normal layout.
			reset_bit( 172, 2);
			break;

			case 174:
			draw_scene( 426);
			reset_bit( 172, 2);
			break;

			case 175:
			draw_scene( 427);
			reset_bit( 172, 2);
			break;

			case 176:
			draw_scene( 161);
			break;

			case 177:
			draw_scene( 162);
			if (check_bit( place, 0)==false) {
				draw_scene( 389);
			}
			break;

			case 178:
			draw_scene( 163);
			if (check_bit( place, 0)==false) {
				draw_scene( 164);
			} else {
		 draw_scene( 165);
			}
			break;

			case 179:
			draw_scene( 166);
			break;

			case 180:
			// getWall(45,VE) is 181. Drawing place 180 or 182 clears bit 5 of place 181, which
			// decides between the two layouts of place 181.
			reset_bit( getWall(45,VE), 5);
			draw_scene( 399);
			break;

			case 181:
			if (check_bit( place, 5)==false) {
				draw_scene( 400);
			if (check_bit( place, 3)==false) {
				draw_scene( 341);
			}
			if (check_bit( place, 4)) {
		 draw_scene( 445);
			}else {
		 draw_scene( 444);
			}
			}else {
			draw_scene( 446);
			if (check_bit( place, 1)==false) {
		 draw_scene( 447);
			}
			if (check_bit( place, 2)) {
		 draw_scene( 448);
			}
			}
			break;

			case 182:
			reset_bit( getWall(45,VE), 5);
			draw_scene( 261);
			break;

			case 183:
			draw_scene( 265);
			if (check_bit( place, 0)==false) {
			draw_scene( 401);
			}
			if (check_bit( place, 1)) {
			draw_scene( 402);
			}
			break;

		}


	}

	/**
	 * Handles one step from place, which is a packed cell and facing. dir 0 and 1 only turn in
	 * place and return at once. Any other dir runs that place's own case. The case may change
	 * flags, set a message and a sound, and return a new packed place from Ret(). -1 means the
	 * player stays where they are. The message area is cleared and move_sound is reset to SID_STEP
	 * before any branch, so even a plain turn clears the old message.
	 */
	int move_place(int place, int dir) {
		// dir selects the row. Row 0 steps the facing down by one, wrapping 0 to 3, and row 1
		// steps it up by one, wrapping 3 to 0.
		int turn[][] = {	{3, 0, 1, 2},
					{1, 2, 3, 0}	};
		int wall_dir = place & 3;

		// Reset before any branch, so a case that picks no sound still leaves SID_STEP rather than
		// the previous move's sound.
		move_sound = CUserData.SID_STEP;

		UserData.disp_mes_cls();

		// A turn keeps the cell and swaps only the facing bits. For example, place 6 (cell 1,
		// facing S) with dir 0 gives turn[0][2] = 1, so the result is 4 | 1 = 5. The mask 0xFC
		// keeps only bits 2 to 7, so only cell numbers up to 63 survive a turn unchanged.
		if (dir == 0 || dir == 1) {
			wall_dir = (place & 0xFC) | (turn[dir][wall_dir] & 3);
			return(wall_dir);
		} else {
			wall_dir = place & 3;
		}

		// The switch runs on the full packed place, so the same cell seen from another facing has
		// its own case or none at all. Places without a case fall through to -1 with only the
		// cleared message.
		switch (place) {

			case 4:
				if (check_bit( place, 0)) {
					UserData.disp_mes( R.string.Move0);
					move_sound = CUserData.SID_STEPIN;
					// Ret keeps the current facing and replaces the cell. Place 4 faces 0, so the
					// result is 0 | 2 << 2 = 8.
					return( Ret( wall_dir, 2) );
				}

				return(-1);

			case 7:
				if (check_bit( place, 1)) {
					// getWall(3,VS) is 14. Clearing its bit 2 here decides which way the step from
					// place 13 goes later.
					reset_bit( getWall(3,VS), 2);
					UserData.disp_mes( R.string.Move1);
					move_sound = CUserData.SID_STAIRS;
					return( Ret( wall_dir, 3) );
				}
				UserData.disp_mes( R.string.Move2);
				break;

			case 10:
				UserData.disp_mes( R.string.Move3);

				// getWall(1,VN) is 4, so this step clears the bit that place 4 needs for its own
				// step and overlay. Place 10 faces 2, so the result is 2 | 1 << 2 = 6.
				reset_bit( getWall(1,VN), 0);
				return( Ret( wall_dir, 1) );

			case 13:
				// Bit 2 of place 14 is cleared by the steps from places 7 and 21. While it stays
				// set, the step leads to cell 4 (place 17); otherwise it leads to cell 1 (place
				// 5).
				if (check_bit( getWall(3,VS), 2)) {
					UserData.disp_mes( R.string.Move4);
					move_sound = CUserData.SID_STAIRS;
					return( Ret( wall_dir, 4) );
				}else {
					UserData.disp_mes( R.string.Move5);
					move_sound = CUserData.SID_STAIRS;
					return( Ret( wall_dir, 1) );
				}

			case 17:
				UserData.disp_mes( R.string.Move6);
				move_sound = CUserData.SID_STEP_GRASS;
				return( Ret( wall_dir, 5) );

			case 19:
				UserData.disp_mes( R.string.Move7);
				move_sound = CUserData.SID_STAIRS;
				return( Ret( wall_dir, 3) );


			case 21:
				if ((check_bit( getWall(1,VS), 3)==false) && (check_bit( place, 1)) ) {
		 reset_bit( getWall(3,VS), 2);
					UserData.set_prog( 50);
					UserData.disp_mes( R.string.Move8);
					move_sound = CUserData.SID_WARP;
					// Ret(2, 2) fixes facing 2 whatever the current one, giving place 10. The
					// steps from places 28, 65, 81, 118, 121 and 129 return that same place.
					return( Ret( 2, 2) );
				}

				break;

			case 22:
				if (check_bit( place, 2)) {
					UserData.disp_mes( R.string.Move9);

					// Leaving for cell 6 clears the bits that the draw cases for places 24, 25 and
					// 26 test, so cell 6 starts from its base views.
					reset_bit( 24, 0);
					reset_bit( 25, 0);
					reset_bit( 25, 1);
					reset_bit( 25, 2);
					reset_bit( 26, 0);
					move_sound = CUserData.SID_STAIRS;
					return( Ret( wall_dir, 6) );
				}else {
					UserData.disp_mes( R.string.Move10);
				}
				break;

			case 23:
				if (check_bit( getWall(1,VS), 0) && !check_bit( getWall(1,VS), 3)) {
					UserData.disp_mes( R.string.Move11);
					break;
				}
				UserData.disp_mes( R.string.Move12);
				move_sound = CUserData.SID_STEP_GRASS;
				return( Ret( wall_dir, 4) );

			case 24:
				// Blocked with no message of its own and a result of -1. This matches
				// draw_init_wall omitting scene 351 at place 24.
				if( check_bit( 6, 3)==false && check_bit( place, 0) ){
					break;
				}
				UserData.disp_mes( R.string.Move13);
				move_sound = CUserData.SID_STAIRS;
				return( Ret( wall_dir, 5) );

			case 25:
					if( check_bit( 6, 3) ){
					break;
				}else {
			// getWall(4,VS) is 18. While its bit 0 is set, each step here advances a two-bit
			// counter in StateFlag[place]: 0, 1, 2, then 3 with bit 2 added (stored as 7) while
			// bit 0 of places 24 and 26 is set, then back to 0 with those bits cleared. The whole
			// word is overwritten, so any other bits of place 25 are lost.
			if( check_bit( getWall(4,VS), 0) ){
				int wTmp = (UserData.StateFlag[place] & 3) + 1;
				wTmp &= 3;
				if( wTmp == 3 ){
						wTmp |= 4;
			set_bit( 24, 0);
			set_bit( 26, 0);
						}else{
			reset_bit( 24, 0);
			reset_bit( 26, 0);
						}
					UserData.StateFlag[place] = wTmp;
			}
			UserData.disp_mes( R.string.Move14);
			move_sound = CUserData.SID_WALKING;
			// Place 25 faces 1, so Ret(1, 6) is 25 again. The player stays here and the next
			// forward step turns the counter once more. Place 27 likewise returns 27.
			return( Ret( wall_dir, 6) );
				}

			case 27:
					if( check_bit( 6, 3)==false ){
			UserData.disp_mes( R.string.Move14);
			move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 6) );
				}else{
					break;
				}

			case 28:
			if( check_bit( place, 1) ){
				UserData.disp_mes( R.string.Move15);
				move_sound = CUserData.SID_WARP;
				return( Ret( 2, 2) );
			}
			break;

			case 29:
			if( check_bit( place, 0) ){
				UserData.disp_mes( R.string.Move16);
				move_sound = CUserData.SID_SHIP;
				return( Ret( wall_dir, 9) );
			}else{
				UserData.disp_mes( R.string.Move17);
			}
			break;


			case 31:
			if( check_bit( place, 0) ){
				UserData.disp_mes( R.string.Move18);
				move_sound = CUserData.SID_STAIRS;
				return( Ret( wall_dir, 8) );
			}else{
				UserData.disp_mes( R.string.Move19);
			}
			break;

			case 33:
				UserData.disp_mes( R.string.Move20);
				move_sound = CUserData.SID_STAIRS;
				return( Ret( wall_dir, 7) );


			case 36:
				UserData.disp_mes( R.string.Move21);
				break;

			case 37:
			if( check_bit( place, 0) ){
				UserData.disp_mes( R.string.Move22);
				move_sound = CUserData.SID_STEPIN;
				return( Ret( wall_dir, 10) );
			}else{
				UserData.disp_mes( R.string.Move23);
			}
			break;

			case 39:
				UserData.disp_mes( R.string.Move24);
				move_sound = CUserData.SID_SHIP;
				return( Ret( wall_dir, 7) );


			case 40:
			UserData.disp_mes( R.string.Move25);
			break;

			case 41:
			if( check_bit( place, 0) ){
			UserData.set_prog( 90);
				UserData.disp_mes( R.string.Move26);
			set_bit( 15, 1);

			// nextInt(5) == 1 holds one time in five, so bit 0 of place 47 is cleared on one
			// arrival in five and set otherwise. nextInt(4) == 1 sets bit 1 one time in four. Both
			// bits are decided before place 47 is returned, so the first view of it already
			// reflects them.
			if( (rd = rnd.nextInt( 5)) == 1 ){
					reset_bit( getWall(11,VW), 0);
				}else{
			set_bit( getWall(11,VW), 0);
				}

				if( (rd = rnd.nextInt( 4)) == 1 ){
			set_bit( getWall(11,VW), 1);
				}else{
			reset_bit( getWall(11,VW), 1);
				}

		move_sound = CUserData.SID_TURNON;
			// Ret(VW, 11) is 3 | 44 = 47, the same place whose bits were just rolled.
			return( Ret( VW, 11) );
			}else{
		UserData.disp_mes( R.string.Move27);
			}
			break;

			case 42:
			UserData.disp_mes( R.string.Move28);
			break;

			case 43:
			UserData.disp_mes( R.string.Move29);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 9) );

			case 44:
			UserData.disp_mes( R.string.Move30);
			return( Ret( wall_dir, 12) );

			case 45:
			// Bit 0 of place 47 being clear, the one-in-five outcome at place 41, is what opens
			// the way to cell 13.
			if( check_bit( getWall(11,VW), 0) == false ){
			UserData.disp_mes( R.string.Move31);
		move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 13) );
			}else{
			UserData.disp_mes( R.string.Move32);
			}
			break;

			case 46:
			if( check_bit( getWall(11,VW), 1) == true ){
			UserData.disp_mes( R.string.Move33);
		move_sound = CUserData.SID_BUS;
			return( Ret( VN, 14) );
			}else{
			UserData.disp_mes( R.string.Move34);
			}
			break;

			case 47:
			UserData.disp_mes( R.string.Move35);
		move_sound = CUserData.SID_TURNON;
			return( Ret( VE, 10) );

			case 48:
			UserData.disp_mes( R.string.Move36);
			break;

			case 49:
			UserData.disp_mes( R.string.Move37);
			break;

			case 50:
			UserData.disp_mes( R.string.Move38);
			return( Ret( wall_dir, 11) );

			case 52:
			UserData.disp_mes( R.string.Move39);
			break;

			case 55:
			UserData.disp_mes( R.string.Move40);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 11) );


			case 56:
			UserData.disp_mes( R.string.Move41);
			move_sound = CUserData.SID_BUS;
			return( Ret( VS, 11) );

			case 57:
			// Bit 1 of place 6 blocks first, before own bit 0 is looked at.
			if( check_bit( 6, 1) ){
			UserData.disp_mes( R.string.Move42);
			break;
			}else if( check_bit( place, 0)){
			UserData.set_prog( 100);
				UserData.disp_mes( R.string.Move43);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 15) );
			}else{
			UserData.disp_mes( R.string.Move44);
			break;
			}

			case 59:
		UserData.disp_mes( R.string.Move45);
			break;

			case 62:
			if (check_bit( place, 0)) {
				UserData.disp_mes( R.string.Move46);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 16) );
			}else{
				UserData.disp_mes( R.string.Move47);
			break;
			}

			case 63:
			if( check_bit( 6, 1) ){
			UserData.disp_mes( R.string.Move48);
			break;
			}else{
			UserData.disp_mes( R.string.Move49);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 14) );
			}

			case 64:
			UserData.disp_mes( R.string.Move50);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 15) );


			case 65:
			if( check_bit( place, 0) ){
			UserData.set_prog( 110);
				UserData.disp_mes( R.string.Move15);
				move_sound = CUserData.SID_WARP;
				return( Ret( 2, 2) );
			}
			break;

			case 66:
			UserData.disp_mes( R.string.Move51);
			break;


			case 68:
			UserData.disp_mes( R.string.Move52);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 19) );

			case 69:
			UserData.disp_mes( R.string.Move53);
			return( Ret( wall_dir, 20) );

			case 70:
			if( check_bit( 6, 3) == false ){
			UserData.disp_mes( R.string.Move54);
			move_sound = CUserData.SID_STAIRS;
			// Place 70 faces 2, so the result is 2 | 44 << 2 = 178, the place whose own step can
			// lead on to place 109.
			return( Ret( wall_dir, 44) );
			}
			break;


			case 71:
			UserData.disp_mes( R.string.Move55);
			return( Ret( wall_dir, 18) );

			case 73:
			UserData.disp_mes( R.string.Move56);
			return( Ret( wall_dir, 17) );


			case 75:
			if( check_bit( place, 1) ){
		UserData.disp_mes( R.string.Move57);
				set_bit( 15, 4);
		move_sound = CUserData.SID_ANIMAL_WALK;
			return( Ret( wall_dir, 21) );

			}
				UserData.disp_mes( R.string.Move58);
			break;

			case 76:
			UserData.disp_mes( R.string.Move59);
			break;

			case 78:
			UserData.disp_mes( R.string.Move135);
			return( Ret( wall_dir, 17) );


			case 81:
			if( check_bit( place, 1) ){
		UserData.disp_mes( R.string.Move15);
				move_sound = CUserData.SID_WARP;
				return( Ret( 2, 2) );
			}else{
		UserData.disp_mes( R.string.Move60);
			}
			break;

			case 83:
			UserData.disp_mes( R.string.Move61);
			move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 17) );

			case 84:
			UserData.disp_mes( R.string.Move64);
			break;

			case 85:
			UserData.disp_mes( R.string.Move65);
			move_sound = CUserData.SID_ANIMAL_WALK;
			return( Ret(wall_dir, 18) );

			case 87:
			if( check_bit(place, 0) ){
				UserData.set_prog( 130);
		UserData.disp_mes( R.string.Move66);
				move_sound = CUserData.SID_ANIMAL_WALK;
				return( Ret( wall_dir, 22) );

			}else{
			UserData.disp_mes( R.string.Move67);
			}
			break;

			case 88:
		UserData.disp_mes( R.string.Move68);
				move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 23) );

			case 89:
		UserData.disp_mes( R.string.Move69);
				move_sound = CUserData.SID_ANIMAL_WALK;
			return( Ret( wall_dir, 21) );

			case 90:
		UserData.disp_mes( R.string.Move70);
		move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 24) );

			case 91:
		UserData.disp_mes( R.string.Move71);
			break;
	 case 92:
	 UserData.disp_mes( R.string.Move72);
	 break;


			case 94:
			UserData.disp_mes( R.string.Move73);
		move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 22) );

			case 96:
		UserData.disp_mes( R.string.Move74);
			move_sound = CUserData.SID_STEP_GRASS;
			return( Ret( wall_dir, 22) );

			case 97:
			// Bit 1 of place 97 is set by the successful step from place 106, which closes this
			// route afterwards.
			if( check_bit( place, 0)&&(!check_bit( place, 1)) ){
		UserData.disp_mes( R.string.Move75);
			move_sound = CUserData.SID_ARK;
			return( Ret( wall_dir, 26) );
			}
		UserData.disp_mes( R.string.Move76);
			break;

			case 99:
			if( check_bit( place, 0) ){
		UserData.disp_mes( R.string.Move77);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( wall_dir, 25) );
			}else{
		UserData.disp_mes( R.string.Move78);
			}
			break;

			case 101:
		UserData.disp_mes( R.string.Move79);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( wall_dir, 24) );

			case 102:
			UserData.disp_mes( R.string.Move80);
			break;

			case 105:
			UserData.disp_mes( R.string.Move81);
			break;


			case 106:
			// With own bit 1 set, bit 5 of place 15 decides between moving on and ending the game.
			// With bit 1 clear, nothing happens and -1 is returned with an empty message area.
			if( check_bit( place, 1) ){
			if( check_bit( 15, 5) ){
				UserData.disp_mes( R.string.Move82);
				UserData.set_prog( 150);
				// Marks place 97 so the step from there is refused from now on, and sets bit 2 of
				// place 6, which draw_init_wall tests at place 8.
				set_bit( 97, 1);
				set_bit( getWall(1,VS), 2);
				move_sound = CUserData.SID_SHIP;
				return( Ret( wall_dir, 27) );
			}
			// The ending path shows no message of its own after the clear at the top. It only sets
			// the end id and sound, then returns -1.
			goto_end( 3);
		move_sound = CUserData.SID_ENDING2;
			}
			break;

			case 107:
			UserData.disp_mes( R.string.Move83);
			move_sound = CUserData.SID_ARK;
			return( Ret( wall_dir, 24) );

			case 108:
			UserData.disp_mes( R.string.Move84);
			break;

			case 109:
			if( (check_bit( place, 0))){
			UserData.disp_mes( R.string.Move85);
			// Sets bit 0 of place 178 before arriving there. The step from 178 can then lead to
			// Ret(VE, 27), which is 109, forming a round trip.
			set_bit( 178, 0);
		move_sound = CUserData.SID_WARP_MAP;
			return( Ret( VS, 44) );
			}else{
		UserData.disp_mes( R.string.Move86);
				break;
			}

			case 110:
			UserData.disp_mes( R.string.Move87);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 28) );

			case 112:
		UserData.disp_mes( R.string.Move88);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 27) );

			case 113:
			if( check_bit( place, 2) ){
			UserData.disp_mes( R.string.Move89);
			return( Ret( wall_dir, 29) );
			}else{
		UserData.disp_mes( R.string.Move90);
			}
			break;

			case 118:
			if( check_bit( place, 0) ){
		UserData.disp_mes( R.string.Move91);
			move_sound = CUserData.SID_WARP;
			return( Ret( 2, 2) );

			}
			break;

			case 119:
			if( check_bit( 6, 3) == false ){
			UserData.disp_mes( R.string.Move92);
			move_sound = CUserData.SID_STEPIN;
			return( Ret( wall_dir, 28) );
			}else{
			UserData.disp_mes( R.string.Move93);
		}
			break;


			case 120:
			UserData.disp_mes( R.string.Move94);
			break;

			case 121:
			if( check_bit( place, 1) ){
		UserData.disp_mes( R.string.Move95);
			move_sound = CUserData.SID_WARP;
			return( Ret( 2, 2) );

			}
			break;

			case 122:
			if( check_bit( 6, 3)){
			UserData.set_prog( 160);
		UserData.disp_mes( R.string.Move96);
			move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 31) );
			}

			UserData.disp_mes( R.string.Move97);
			break;

			case 123:
			UserData.disp_mes( R.string.Move98);
			break;

			case 124:
			UserData.disp_mes( R.string.Move99);
			move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 30) );

			case 125:
			if( check_bit( place, 0) ){
				UserData.disp_mes( R.string.Move100);
			move_sound = CUserData.SID_STAIRS;
				return( Ret( wall_dir, 32) );
			}
			UserData.disp_mes( R.string.Move101);
			break;

			case 126:
			UserData.disp_mes( R.string.Move102);
			move_sound = CUserData.SID_STEP_GRASS;
			return( Ret( wall_dir, 45) );


			case 180:
			UserData.disp_mes( R.string.Move103);
			move_sound = CUserData.SID_STEP_GRASS;
			return( Ret( wall_dir, 31) );

			case 182:
			UserData.disp_mes( R.string.Move104);
			break;


			case 129:
			UserData.disp_mes( R.string.Move105);
			move_sound = CUserData.SID_TURNON;
			return Ret(2, 2);

			case 130:
			if( check_bit( place, 0) ){
			UserData.disp_mes( R.string.Move106);
			return( Ret( wall_dir, 33) );
			}
			break;

			case 131:
		UserData.disp_mes( R.string.Move107);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( wall_dir, 31) );

			case 132:
		UserData.disp_mes( R.string.Move108);
			return( Ret( wall_dir, 32) );


			case 134:
		if( check_bit( place, 0) ){
		// getWall(2,VS) is 10, and its bit 4 only picks the message. The sp_ position is set
		// before arriving at Ret(VN, 34), which is 136, where draw_init_wall reads it.
		if (check_bit( getWall(2,VS), 4)) {
		UserData.disp_mes( R.string.Move109);
		} else {
		UserData.disp_mes( R.string.Move110);
		}
		UserData.sp_change_pos( 3, 3);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( VN, 34) );

			} else {
				UserData.disp_mes( R.string.Move111);
			}
			break;

			case 136:
			if (check_bit( getWall(34,VE), 1)) {
				UserData.disp_mes( R.string.Move112);
			}
			break;

			case 137:
			// Reads bit 3 of place 138, the same bit draw_init_wall tests at place 137 through
			// getWall(34,VS).
			if (check_bit( 138, 3)) {
		UserData.disp_mes( R.string.Move113);
		move_sound = CUserData.SID_PITFALL;
			return( Ret( wall_dir, 42) );

			}
			UserData.disp_mes( R.string.Move114);
			break;


			case 139:
			// Bit 1 of place 137, set by the takeoff steps below, blocks the way back to Ret(VS,
			// 33), which is 134.
			if( check_bit( getWall(34,VE), 1)==false ){
		UserData.disp_mes( R.string.Move115);
		move_sound = CUserData.SID_STAIRS;
			return( Ret( VS, 33) );

			}
			UserData.disp_mes( R.string.Move116);
			break;

			case 140:
			if( check_bit( place, 4) ){
		UserData.disp_mes( R.string.Move117);
				move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 36) );

			}
			UserData.disp_mes( R.string.Move118);
			break;


			case 141:
		UserData.disp_mes( R.string.Move119);
		UserData.sp_change_pos( 0, 3);
		// Each takeoff sets bit 1 of place 137 before arriving at place 136. That makes
		// draw_init_wall show the coordinate view and the ladder there. The steps from 141 and 145
		// also place the sp_ position first.
		set_bit( getWall(34,VE), 1);
			move_sound = CUserData.SID_TAKEOFF;
			return( Ret( VN, 34) );

			case 145:
		UserData.disp_mes( R.string.Move120);
		UserData.sp_change_pos( 0, 2);
		set_bit( getWall(34,VE), 1);
			move_sound = CUserData.SID_TAKEOFF;
			return( Ret( VN, 34) );

			case 146:
		UserData.disp_mes( R.string.Move121);
			move_sound = CUserData.SID_WALKING;
			return( Ret( wall_dir, 35) );

			case 148:
		UserData.disp_mes( R.string.Move122);
		set_bit( getWall(34,VE), 1);
			move_sound = CUserData.SID_TAKEOFF;
			return( Ret( VN, 34) );


			case 153:
		UserData.disp_mes( R.string.Move123);
		set_bit( getWall(34,VE), 1);
			move_sound = CUserData.SID_TAKEOFF;
			return( Ret( VN, 34) );

			case 154:
			if( check_bit( place, 0) ){
		UserData.disp_mes( R.string.Move124);
			move_sound = CUserData.SID_AUTODOOR;
			return( Ret( wall_dir, 39) );

			}
			UserData.disp_mes( R.string.Move125);
			break;

			case 156:
			if( check_bit( place, 0) ){
		UserData.disp_mes( R.string.Move126);
		// Clears its own bit 0 before leaving, so a later step from place 156 returns -1 until
		// that bit is set again.
		reset_bit( place, 0);
			return( Ret( wall_dir, 38) );

			}
			break;

			case 159:
			if( check_bit( place, 0) ){
		UserData.disp_mes( R.string.Move127);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( wall_dir, 40) );

			}
			break;

			case 160:
			if( check_bit( place, 0) ){
			UserData.set_prog( 205);
		UserData.disp_mes( R.string.Move128);
		move_sound = CUserData.SID_LDOOROPEN;
			return( Ret( wall_dir, 41) );

			} else {
				// Unlike most refused steps, this one still swaps in a sound of its own.
				UserData.disp_mes( R.string.Move129);
			move_sound = CUserData.SID_HIT_SMALL;
			}
			break;

			case 161:
			UserData.disp_mes( R.string.Move130);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( wall_dir, 39) );


			case 166:
			// There are three outcomes, checked in order. Own bit 3 gives a takeoff to Ret(VS,
			// 34), which is 138. Bit 5 of place 165 blocks with a message. Otherwise the door
			// leads to cell 40, which is place 162 since 166 faces 2.
			if( check_bit( place, 3) ){
			set_bit( getWall(34,VE), 1);
			// getWall(38,VN) is 152.
			set_bit( getWall(38,VN), 5);
		UserData.disp_mes( R.string.Move131);
		move_sound = CUserData.SID_TAKEOFF;
			return( Ret( VS, 34) );

		}else if( check_bit( getWall(41,VE), 5) ){
		UserData.disp_mes( R.string.Move132);
			}else{
		UserData.disp_mes( R.string.Move133);
			move_sound = CUserData.SID_LDOOROPEN;
			return( Ret( wall_dir, 40) );
		}
			break;

			// Places 168 to 171 behave alike: a message and a sound, with no move.
			case 168:
			UserData.disp_mes( R.string.Move134);
			move_sound = CUserData.SID_DREAM;
			break;

			case 169:
			UserData.disp_mes( R.string.Move134);
			move_sound = CUserData.SID_DREAM;
			break;

			case 170:
			UserData.disp_mes( R.string.Move134);
			move_sound = CUserData.SID_DREAM;
			break;

			case 171:
			UserData.disp_mes( R.string.Move134);
			move_sound = CUserData.SID_DREAM;
			break;

			case 173:
				// getWall(43,VN) is 172, and its bit 1 picks end id 10 or 9. The place does not
				// change and the result is -1.
				if( check_bit( getWall(43,VN), 1) ){
					goto_end( 10);
				move_sound = CUserData.SID_ENDING3;
			}else{
					goto_end( 9);
				move_sound = CUserData.SID_WALKING;
				}
			break;

			case 176:
			UserData.disp_mes( R.string.Move62);
			move_sound = CUserData.SID_STAIRS;
			return( Ret( wall_dir, 17) );

			case 178:
			if( check_bit( place, 0) ){
			UserData.disp_mes( R.string.Move63);
			move_sound = CUserData.SID_WARP_MAP;
			return( Ret( VE, 27) );
			}
			break;


		}


		// Reached by every case that breaks and by every place without a case.
		return( -1);
	}


	
	/**
	 * Packs the facing into bits 0 and 1 and the cell into bits 2 and up. Since << binds tighter
	 * than & and & tighter than |, this reads (dir & 3) | (draw << 2). For example, Ret(3, 11) = 3
	 * | 44 = 47. Only dir is masked, so a dir above 3 wraps instead of spilling into the cell.
	 */
	int Ret(int dir, int draw) {
		return(dir&3|draw<<2);
	}

	/**
	 * Uses the same packing as Ret but without a mask, with wn one of VN to VW. For example,
	 * getWall(34, VE) = 136 | 1 = 137, which lets one case read another place's flag word.
	 */
	int getWall(int c, int wn)
	{
	return((c<<2)|wn);
	}

}
