/*
 * Drives the menu side of the game on one MIDP Canvas: the loading bar, the sound prompt, the
 * intro, the main and pause menus, the mode and event choice, the instruction pages, the top and
 * global score tables and the score-submission prompt. The static MedalChase1.screenMode is the
 * shared state that decides what paint draws and what keyPressed and handleSelect do. Key handlers
 * change that state and switch displays, and several paint states act once and hand over to the
 * next. When an event ends, paint frees the event canvas's images and leads to the score prompt;
 * starting an event prepares parent.chase and makes it current. fetchScores downloads the global
 * table over HTTP, and decodeScores with decodeUnicode turns it into display strings.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class GameCanvas extends Canvas {
	/**
	 * parent reaches the display, painters, player, save data, submit form and event canvas.
	 * pageCount is rewritten by each drawPagedText call. eventIndex is shared by the instruction
	 * list (state 21) and the event choice (state 3).
	 */
	private MedalChase1 parent; private int pageCount; private int columnIndex; private int eventIndex;
	/**
	 * page is the 1-based page of paged text. The up and down keys move it with no bounds,
	 * drawPagedText clamps it, and handleSelect resets it to 0, which clamps to 1 on the next
	 * paged draw.
	 */
	private Image loadingImage; private Image introImage; private Image menuBackground; private Image soundImage; private int page;
	/**
	 * Counter for the timed screens: it grows by 5 per paint and resets at 120, so each such
	 * screen lasts 24 paints and the value stays within byte range.
	 */
	private byte progress;
	/**
	 * Entries as received from the server; decodeScores never moves past index 10, so there are 11
	 * slots, and state 255 shows the first 10.
	 */
	private String rawScores[] = new String[11];
	private String globalScores[] = new String[11];
	/**
	 * names and scores hold six profile entries filled by parseProfile; the top score table shows
	 * the first five scores. menuItems[0] switches between START GAME, CONTINUE and PLAY AGAIN and
	 * decides what selecting it does, and menuItems[2] shows and records the sound setting.
	 */
	private boolean gameInProgress; private int anchor; String names[]; int scores[]; private String menuItems[]; private String pauseItems[];
	/**
	 * displayMode is set to 0 whenever the menu canvas is made current and to 2 whenever the event
	 * canvas is; state 23 draws its table only while it is 0.
	 */
	String eventNames[]; private String modes[]; private String textLines[]; private int menuIndex; private int pauseIndex; int displayMode;
	/**
	 * letterIndex wraps within 0..25 and step cycles within 0..2.
	 */
	private int modeIndex; private int letterIndex; private int optionIndex; private int step;
	/**
	 * response collects the downloaded body and is consumed piece by piece by decodeScores;
	 * connection is open only while fetchScores runs.
	 */
	private String response; private String url;
	private HttpConnection connection;

	/**
	 * Sets the fixed labels and loads the loading, intro and sound images. menuBackground is not
	 * loaded here; state 11112 or releaseGameImages loads it before any menu screen draws it.
	 */
	public GameCanvas(MedalChase1 midlet) {
		super();
		anchor = Graphics.HCENTER | Graphics.VCENTER;
		names = new String[]{"A","B","C","D","E","F"};
		scores = new int[6];
		menuItems = new String[]{"START GAME","INSTRUCTIONS","SOUND ON","TOP SCORE","GLOBAL SCORECARD","ABOUT BRIGHTLEAF","EXIT"};
		pauseItems = new String[]{"CONTINUE","NEW GAME","MAIN MENU","EXIT"};
		eventNames = new String[]{"100 Meters Sprint","110 Meters Hurdles","Long Jump","Triple Jump","High Jump"};
		modes = new String[]{"Single Event","Competition"};
		this.parent = midlet;
		// All three loads share one try, so if one fails the images after it stay null.
		try {loadingImage = Image.createImage("/loading.png");introImage = Image.createImage("/intro.png");soundImage = Image.createImage("/sound.png");} catch (Exception e) { e.printStackTrace(); }
	}
	/**
	 * Drops every menu image and requests garbage collection. paint always calls this before
	 * releaseGameImages, because that method reloads menuBackground; in the reverse order the next
	 * menu screen would have no background.
	 */
	public final void releaseImages() { loadingImage = null; introImage = null; menuBackground = null; soundImage = null; System.gc(); }

	/*
	 * Frees the images of the event canvas and reloads the menu background.
	 */
	private void releaseGameImages() {
		// chase.paused is set even if clearing the images throws. The menu background is then
		// reloaded for the menu screens.
		ChaseGameCanvas chase = parent.chase;
		try {
			chase.countdownImages = null;
			chase.runFrames = null;
			chase.bgFar = null;
			chase.bgNear = null;
			chase.bgMid = null;
			chase.trackLine = null;
			chase.trackFence = null;
			chase.hurdleJumpFrames = null;
			chase.hurdleLow = null;
			chase.hurdleHigh = null;
			chase.hazardImage = null;
			chase.topPanel = null;
			chase.bottomPanel = null;
			chase.speedBar = null;
			chase.angleGauge = null;
			chase.jumpSplashA = null;
			chase.jumpSplashB = null;
			chase.manFrames = null;
			chase.digitImages = null;
			chase.bigDigits = null;
			chase.dotImage = null;
			chase.degreeImage = null;
			chase.tvScreen = null;
			chase.tvBackground = null;
			chase.tvRunFrames = null;
			chase.tvHurdleFrames = null;
			chase.tvFence = null;
			chase.tvLine = null;
			chase.tvJumpA = null;
			chase.tvJumpB = null;
			chase.tvJumpC = null;
			chase.bigDust = null;
			chase.smallDust = null;
			chase.foulImage = null;
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
		chase.paused = true;
		try {
			menuBackground = Image.createImage("/menubg.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the music when the canvas becomes visible, but only while the sound label reads
	 * SOUND ON and not in state 0, while the loading bar runs before the sound prompt has been
	 * answered.
	 */
	public final void showNotify() { if (menuItems[2] == "SOUND ON" && MedalChase1.screenMode != 0) try { parent.player.start(); } catch (MediaException e) {e.printStackTrace();}}
	/**
	 * Stops the music whenever the canvas is hidden; returns early while no player exists.
	 */
	public final void hideNotify() {try{if(parent.player==null)return;parent.player.stop();} catch (MediaException e){e.printStackTrace();}}

	/**
	 * Every screen is first cleared to black, and the strip below parent.screenHeight is filled grey.
	 * The switch then picks the screen from MedalChase1.screenMode. Several states do work only once:
	 * they change the state and switch displays, so the next paint shows a different screen.
	 */
	public final void paint(Graphics g) {
		// The grey fill below screenHeight covers any extra canvas height, up to 100 pixels.
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
		g.setColor(0x666666);
		g.fillRect(0, parent.screenHeight, parent.screenWidth, 100);

		switch (MedalChase1.screenMode) {
		// State -1 is the sound prompt. keyPressed answers it: KEY_POUND sets the label to SOUND
		// OFF, KEY_STAR sets SOUND ON and starts the player, and both move to the intro, state 1.
		case -1:
			g.setColor(0xffffff);
			g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
			g.drawImage(soundImage, parent.screenWidth / 2, parent.screenHeight / 2, anchor);
			g.setColor(0);
			g.fillRect(0, parent.screenHeight - 25, parent.screenWidth, 25);
			parent.normalPainter.drawText(g, "Yes(#)", parent.screenWidth / 6, parent.screenHeight - 15, anchor);
			parent.normalPainter.drawText(g, "No(@)", parent.screenWidth / 6 * 5, parent.screenHeight - 15, anchor);
			break;
		// State 0 draws a 120-pixel bar centred near the bottom, filled to progress pixels. After
		// 24 paints progress reaches 120, resets and the sound prompt follows.
		case 0:
			g.setColor(0xffffff);
			g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
			g.drawImage(loadingImage, parent.screenWidth / 2, parent.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0xffffff);
			g.fillRect((parent.screenWidth / 2) - (120 / 2), parent.screenHeight - 20, 120, 10);
			g.setColor(0xff0000);
			// Advanced before drawing, so the first frame already shows 5 filled pixels.
			progress += 5;
			g.fillRect(parent.screenWidth / 2 - (120 / 2), parent.screenHeight - 20, progress, 10);
			g.setColor(0);
			g.drawRect(parent.screenWidth / 2 - (120 / 2), parent.screenHeight - 20, 120, 10);
			if (progress >= 120) {
				progress = 0;
				MedalChase1.screenMode = -1;
			}
			break;
		// The intro stays until a select key; handleSelect then moves to 11112, which frees the
		// start-up images.
		case 1:
			g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			break;
		// Main menu rows sit at y 130 + 20 times their index; the row at menuIndex is drawn with
		// selectedPainter to show the highlight.
		case 2:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			for (int i = 0; i < menuItems.length; i++) {
				if (i != menuIndex) {
					parent.normalPainter.drawText(g, menuItems[i], parent.screenWidth / 2, 130 + (i * 20), anchor);
				} else {
					parent.selectedPainter.drawText(g, menuItems[i], parent.screenWidth / 2, 130 + (i * 20), anchor);
				}
			}
			break;
		// State 3 is the single-event choice; selecting here goes through the attempt check in
		// handleSelect.
		case 3:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			for (int index = 0; index < eventNames.length; index++) {
				if (index != eventIndex) {
					// Vertical positions are laid out for a 300-pixel-high screen and scaled by
					// parent.screenHeight.
					parent.normalPainter.drawText(g, eventNames[index], parent.screenWidth / 2, (140 * parent.screenHeight / 300) + (index * 20) - 15, anchor);
				} else {
					parent.selectedPainter.drawText(g, eventNames[index], parent.screenWidth / 2, (140 * parent.screenHeight / 300) + (index * 20) - 15, anchor);
				}
			}
			break;

		// States 9 and 10 show only the background; the select key in keyPressed copies the score,
		// refreshes the submit form and moves on to state 13.
		case 9:
			
			g.drawImage(menuBackground, parent.screenWidth / 2, parent.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			break;
		
		case 10:
			
			g.drawImage(menuBackground, parent.screenWidth / 2, parent.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			break;

		// State 13 is the submission prompt: KEY_STAR shows submitForm and KEY_POUND returns to
		// the main menu.
		case 13: // WHEN THE GAME IS OVER
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			textLines = new String[]{"Submit your score to", "compete with gamers", "all round the globe.",
					"(This feature will", "depend on carrier", "networks and handset", "compatibility.)"};
			drawPagedText(g, textLines, (120 * parent.screenHeight / 300) - 10, 10, 15);
			parent.normalPainter.drawText(g, "No(@)", parent.screenWidth / 6 * 5, parent.screenHeight-40, anchor);
			parent.normalPainter.drawText(g, "Yes(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		// State 15 runs once when an event is paused: it frees the event images and marks a game
		// in progress, so state 20 later resumes it. It renames the first item to CONTINUE,
		// highlights the first pause item and switches to the pause menu, state 100.
		case 15: // PAUSE
			drawLoading(g);
			releaseGameImages();
			menuItems[0] = "CONTINUE";
			gameInProgress = true;
			pauseIndex = 0;
			MedalChase1.screenMode = 100;
			displayMode = 0;
			parent.display.setCurrent(parent.menu);
			break;
		// States 16 to 19 and 9999 run once when an event ends. They drop the menu and event
		// images in that order so that the reloaded background survives, and they rename the first
		// item to PLAY AGAIN. States 16 and 19 go straight to prompt 13; states 17, 18 and 9999 go
		// to 9, 10 and 910, which wait for a key before that prompt.
		case 16:
			drawLoading(g);
			releaseImages();
			releaseGameImages();
			menuItems[0] = "PLAY AGAIN";
			MedalChase1.screenMode = 13;
			displayMode = 0;
			// The finished event's score is copied into scoreData before submitForm is refreshed
			// and reset, so the submission prompt submits that score.
			parent.scoreData.score = parent.chase.score;
			parent.submitForm.refresh();
			parent.submitForm.reset();
			parent.display.setCurrent(parent.menu);
			break;
			
		case 17:
			releaseImages();
			releaseGameImages();
			drawLoading(g);
			menuItems[0] = "PLAY AGAIN";
			displayMode = 0;
			MedalChase1.screenMode = 9;
			parent.display.setCurrent(parent.menu);
			break;
		case 18:
			drawLoading(g);
			releaseImages();
			releaseGameImages();
			menuItems[0] = "PLAY AGAIN";
			displayMode = 0;
			MedalChase1.screenMode = 10;
			parent.display.setCurrent(parent.menu);
			break;
		case 19:
			drawLoading(g);
			releaseImages();
			releaseGameImages();
			menuItems[0] = "PLAY AGAIN";
			MedalChase1.screenMode = 13;
			displayMode = 0;
			parent.scoreData.score = parent.chase.score;
			parent.submitForm.refresh();
			parent.submitForm.reset();
			parent.display.setCurrent(parent.menu);
			break;
		// gameInProgress is set by the pause path and cleared by PLAY AGAIN and NEW GAME. While it
		// is set, reaching state 20 returns to the event canvas instead of showing the mode
		// choice.
		case 20:
			if (!gameInProgress) {
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				for (int index = 0; index < modes.length; index++) {
					if (index != modeIndex) {
						parent.normalPainter.drawText(g, modes[index], parent.screenWidth / 2, (160 * parent.screenHeight / 300) + (index * 30)-10, anchor);
					} else {
						parent.selectedPainter.drawText(g, modes[index], parent.screenWidth / 2, (160 * parent.screenHeight / 300) + (index * 30)-10, anchor);
					}
				}
			} else {
				displayMode = 2;
				parent.display.setCurrent(parent.chase);
			}
			break;
		// State 21 lists the events for instructions; selecting one leads to state 210 plus its
		// index.
		case 21:
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			parent.normalPainter.drawText(g, "INSTRUCTIONS", parent.screenWidth / 2, ((100 * parent.screenHeight) / 300), anchor);
			for (int index = 0; index < eventNames.length; index++) {
				if (index != eventIndex) {
					parent.normalPainter.drawText(g, eventNames[index], parent.screenWidth / 2, ((140 * parent.screenHeight) / 300) + (index * 20), anchor);
				} else {
					parent.selectedPainter.drawText(g, eventNames[index], parent.screenWidth / 2, ((140 * parent.screenHeight) / 300) + (index * 20), anchor);
				}
			}
			break;
		// The table draws scores.length - 1 = 5 rows. At screenHeight 300, rowY starts at 170, so
		// row 1 is drawn at y 142 with its divider at 132, and each later row sits 20 pixels
		// lower; one more divider closes the table.
		case 23: // TOP SCORE DISPLAY
			
			if (displayMode == 0) {
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				int rowY = (170 * parent.screenHeight) / 300;

				parent.normalPainter.drawText(g, "TOP SCORE", parent.screenWidth / 2, ((120 * parent.screenHeight) / 300) - 30, anchor);
				parent.normalPainter.drawText(g, "Top 5", parent.screenWidth / 3, ((150 * parent.screenHeight) / 300) - 30, anchor);
				parent.normalPainter.drawText(g, "Score", 2 * (parent.screenWidth / 3), ((150 * parent.screenHeight) / 300) - 30, anchor);

				for (int j = 0; j < scores.length - 1; j++) {
					g.setColor(0xffffff);
					g.drawLine(60, rowY - 8 - 30, parent.screenWidth - 60, rowY - 8 - 30);
					parent.normalPainter.drawText(g,String.valueOf(j + 1), parent.screenWidth / 3, rowY+2 -30, anchor);
					parent.normalPainter.drawText(g,String.valueOf(scores[j]), 2 * (parent.screenWidth / 3), rowY+2 -30, anchor);
					rowY = rowY + 20;
				}
				g.drawLine(60, rowY - 8 - 30, parent.screenWidth - 60, rowY - 8 - 30);
			}
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		// The global scorecard notice: KEY_POUND returns to the menu, and KEY_STAR or a select key
		// moves to state 255 and downloads the list.
		case 24:
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			textLines = TextWrapper.wrap("Retrieval of Global Scorecard will depend on carrier networks and handset compatibility ",
					parent.normalPainter, 180);
			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300, 6, 15);
			parent.normalPainter.drawText(g, "GLOBAL SCORECARD", parent.screenWidth / 2, ((120 * parent.screenHeight) / 300)-20, anchor);
			parent.normalPainter.drawText(g, "Back(@)", parent.screenWidth / 6 * 5, parent.screenHeight-35, anchor);
			parent.normalPainter.drawText(g, "Continue(#)", parent.screenWidth / 6, parent.screenHeight-35, anchor);
			break;
		// The about text is paged nine lines at a time, and the up and down keys change the page.
		case 25:
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			textLines = TextWrapper.wrap("Did you know that Brightleaf is a fatal delicacy?" +
					" Now experience the same heart pounding but yet deliciously prepared menu of " +
					"games @www.brightleaf.example. What are you waiting for? Get Hooked!", parent.normalPainter, 200);
			parent.normalPainter.drawText(g, "ABOUT BRIGHTLEAF", parent.screenWidth / 2, ((120 * parent.screenHeight) / 300)-20, anchor);
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300-20, 9, 15);
			break;
		// Exiting happens from paint. The pause menu's EXIT only sets state 26, so the app closes
		// on the next paint of this canvas; save data is flushed before destroyApp.
		case 26:
			
			if (parent.soundOff == 0){
				try {
					parent.player.stop();} catch (Exception e) {}
			}
			parent.saveData.flush();
			parent.destroyApp(false);
			parent.notifyDestroyed();
			break;
		// Pause items sit 20 pixels apart from 140/300 of the screen height; pauseIndex picks the
		// highlighted one.
		case 100: // PAUSE MENU
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			for (int i = 0; i < pauseItems.length; i++) {
				if (i != pauseIndex) {
					parent.normalPainter.drawText(g, pauseItems[i], parent.screenWidth / 2, ((140 * parent.screenHeight) / 300) + (i * 20), anchor);
				} else {
					parent.selectedPainter.drawText(g, pauseItems[i], parent.screenWidth / 2, ((140 * parent.screenHeight) / 300) + (i * 20), anchor);
				}
			}
			break;

			
		// States 210 to 214 show instructions for eventNames[0] to [4]. Each wraps its text with
		// TextWrapper.wrap and draws one page with drawPagedText, and the up and down keys change
		// page.
		case 210: // 100 METERS INSTRUCTIONS
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			parent.normalPainter.drawText(g, eventNames[0], parent.screenWidth / 2, (110 * parent.screenHeight) / 300, anchor);
			textLines = TextWrapper.wrap("Press 4&6 in rapid succession to set the fastest time ", parent.normalPainter, 180);
			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300, 4, 15);
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		case 211: // 110 METERS INSTRUCTIONS
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			parent.normalPainter.drawText(g, eventNames[1], parent.screenWidth / 2, (110 * parent.screenHeight) / 300-10, anchor);
			textLines = TextWrapper.wrap("Press 4&6 in rapid tsuccession and press 0 to jump at the right " +
					"moment ", parent.normalPainter, 220);

			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300, 5, 15);
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		case 212: // LONG JUMP INSTRUCTIONS
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			parent.normalPainter.drawText(g, eventNames[2], parent.screenWidth / 2, (110 * parent.screenHeight) / 300-20, anchor);
			textLines = TextWrapper.wrap("Press 4&6 to build up speed. Just before the jump line," +
					" keep 0 pressed to set angle and release it in time to take the jump", parent.normalPainter, 200);
			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300-15, 8, 15);
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		case 213: // TRIPLE JUMP INSTRUCTIONS
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			parent.normalPainter.drawText(g, eventNames[3], parent.screenWidth / 2, (110 * parent.screenHeight) / 300-20, anchor);
			textLines = TextWrapper.wrap("Press 4&6 to build up speed. Just before the jump line," +
					" keep 0 pressed to set angle and release it in time to take the first jump." +
					" The angle for the 2nd and 3rd jump increases automatically, press 0 to " +
					"stop the angle meter for the perfect jump", parent.normalPainter, 200);
			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300-15, 9, 15);
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		case 214: // HIGH JUMP INSTRUCTIONS
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			parent.normalPainter.drawText(g, eventNames[4], parent.screenWidth / 2, (110 * parent.screenHeight) / 300-20, anchor);
			textLines = TextWrapper.wrap("Press 4&6 tobuild up speed. The angle for the jump increases" +
					" automatically, press 0 to stop the " +
					"angle meter for the perfect jump", parent.normalPainter, 200);
			drawPagedText(g, textLines, (150 * parent.screenHeight) / 300-15, 8, 15);
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-40, anchor);
			break;
		// Unlike the other screens, these positions are fixed pixels, not scaled to screenHeight.
		case 255: // GLOBAL SCORECARD LIST
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			// Rows start at y 113 and step by 18; each divider lies 11 pixels below its row's
			// text, for example at 122 under the first row.
			int h = 111;
			parent.normalPainter.drawText(g, "GLOBAL SCORECARD", parent.screenWidth / 2, 94, anchor);
			// Loops rawScores.length - 1 = 10 times; slots that decodeScores never filled are
			// passed to drawText as null.
			for (int k = 0; k < rawScores.length - 1; k++) {
				g.setColor(0xffffff);
				parent.normalPainter.drawText(g,globalScores[k], parent.screenWidth / 2, h+2 , anchor);
				h = h + 18;
				g.drawLine(60, h - 7, parent.screenWidth - 60, h - 7);
			}
			parent.normalPainter.drawText(g, "Back(#)", parent.screenWidth / 6, parent.screenHeight-25, anchor);
			break;

		// State 999 shows only the loading text; CONTINUE sets it just before the event canvas is
		// made current.
		case 999:
			drawLoading(g);
			break;
		case 910:
			
			g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
			break;
		// Runs once after the event choice. Stage is eventIndex + 1, so the first event (index 0)
		// is stage 1. The event canvas is reset, its images are loaded and its state is set to 22
		// before it is made current.
		case 7778: // SINGLE EVENT FLOW
			
			parent.chase.stage = eventIndex + 1;
			parent.chase.score = 0;
			parent.chase.resetRound();
			parent.chase.loadImages();
			parent.chase.state = 22;
			displayMode = 2;
			parent.display.setCurrent(parent.chase);
			break;
		// Competition always starts at stage 1 with mode 1, and otherwise prepares the event
		// canvas the same way as the single-event flow.
		case 7779: // COMPETITION FLOW
			
			parent.chase.stage = 1;
			parent.chase.score = 0;
			parent.chase.mode = 1;
			parent.chase.resetRound();
			parent.chase.loadImages();
			parent.chase.state = 22;
			displayMode = 2;
			parent.display.setCurrent(parent.chase);
			break;
		case 8888:
			g.setColor(0xffffff);
			g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
			g.drawImage(null, parent.screenWidth / 2, parent.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			// The same 24-paint counter as the loading bar. When it completes, it moves on and
			// adds one to saveData.rounds.
			progress += 5;
			if (progress >= 120) {
				progress = 0;
				MedalChase1.screenMode = 1;
				parent.saveData.rounds++;
			}
			break;
		case 9999:
			drawLoading(g);
			releaseImages();
			releaseGameImages();
			menuItems[0] = "PLAY AGAIN";
			displayMode = 0;
			MedalChase1.screenMode = 910;
			parent.display.setCurrent(parent.menu);
			break;

		// The same 24-paint counter as state 8888, but it ends at the mode choice, state 20, and
		// also adds one to saveData.rounds.
		case 88888:
			g.setColor(0xffffff);
			g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
			g.drawImage(null, parent.screenWidth / 2, parent.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			progress += 5;
			if (progress >= 120) {
				progress = 0;
				MedalChase1.screenMode = 20;
				parent.saveData.rounds++;
			}
			break;
		// Runs once after the intro: it drops the start-up images, loads the menu background and
		// opens the main menu.
		case 11112:
			progress = 0;
			loadingImage = null;
			introImage = null;
			menuBackground = null;
			System.gc();
			try {
				menuBackground = Image.createImage("/menubg.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			MedalChase1.screenMode = 2;
			break;
		}

	}

	public final void requestRepaint() {
		repaint();
	}

	// keys are accepted as keypad digits, QWERTY letters and device-specific codes
	public final void keyPressed(int keyCode) {

		// UP, DOWN, LEFT and RIGHT are Canvas game-action constants, and they are matched directly
		// against keyCode along with keypad codes and letters.
		switch (keyCode) {
		// Select group: in states 7, 11 and 13 it does nothing; in 9 and 10 it hands the finished
		// score to the submit form and opens prompt 13; everywhere else it calls handleSelect.
		case -8:
		case KEY_NUM5:
		case 'D':
		case 'd':
			if (MedalChase1.screenMode != 10 && MedalChase1.screenMode != 7 && MedalChase1.screenMode != 13 && MedalChase1.screenMode != 11
					&& MedalChase1.screenMode != 9) {
				handleSelect();
			} else if (MedalChase1.screenMode == 9 || MedalChase1.screenMode == 10) {
				parent.scoreData.score = parent.chase.score;
				parent.submitForm.refresh();
				parent.submitForm.reset();
				MedalChase1.screenMode = 13;
				parent.display.setCurrent(parent.menu);
			}
			break;

		case UP:
		case KEY_NUM2:
		case 'E':
		case 'e':
			 if (MedalChase1.screenMode == 2) {
				// Moving up from the first entry wraps to the last: menuIndex 0 becomes 0 + 6 = 6.
				menuIndex = (menuIndex <= 0) ? menuIndex + (menuItems.length - 1) : menuIndex - 1;
			} else

			 if (MedalChase1.screenMode == 20) {
					modeIndex = (modeIndex <= 0) ? modeIndex + (modes.length - 1) : modeIndex - 1;

				} else 
				 if (MedalChase1.screenMode == 21 || MedalChase1.screenMode == 3) {
				
				eventIndex = (eventIndex <= 0) ? eventIndex + (eventNames.length - 1) : eventIndex - 1;
			} else if (MedalChase1.screenMode == 100) {
				pauseIndex = (pauseIndex <= 0) ? pauseIndex + (pauseItems.length - 1) : pauseIndex - 1;

			} else if (MedalChase1.screenMode == 99999) {
				optionIndex = (optionIndex <= 0) ? optionIndex + (((Object[]) null).length - 1) : optionIndex - 1;

			} else if (MedalChase1.screenMode == 7777) {
				
					// step cycles 2, 1, 0 and back to 2.
					step = (step > 0) ? step - 1 : 2;
				
			} else if (MedalChase1.screenMode == 210 || MedalChase1.screenMode == 211
					|| MedalChase1.screenMode == 212 || MedalChase1.screenMode == 213 || MedalChase1.screenMode == 214 || MedalChase1.screenMode == 25) {
				// page may drop below 1 here; drawPagedText clamps it on the next paint.
				page--;
			}
			break;
			
		// KEY_POUND answers the sound prompt with SOUND OFF and is Back on the global notice and
		// the submission prompt.
		case KEY_POUND:
		case 'Q':
		case 'q':
			if (MedalChase1.screenMode == -1) {
				menuItems[2] = "SOUND OFF";
				MedalChase1.screenMode = 1;
			} else if (MedalChase1.screenMode == 24) {
				MedalChase1.screenMode = 2;
			} else if (MedalChase1.screenMode == 13) {
				MedalChase1.screenMode = 2;
				parent.display.setCurrent(parent.menu );
			}
			break;
		// In state 9 this reaches handleSelect, which has no branch for 9 and only resets page.
		case KEY_STAR:
		case 'A':
		case 'a':
			if (MedalChase1.screenMode == -1) {
				menuItems[2] = "SOUND ON";
				try {
					parent.player.start();
				} catch (MediaException e) {
					e.printStackTrace();
				}
				MedalChase1.screenMode = 1;
			} else if (MedalChase1.screenMode == 13) {
				parent.display.setCurrent(parent.submitForm );
				
			} else if (MedalChase1.screenMode == 24) {
				MedalChase1.screenMode = 255;
				fetchScores();
			} else if (MedalChase1.screenMode != 10 && MedalChase1.screenMode != 7 && MedalChase1.screenMode != 13
					&& MedalChase1.screenMode != 11) {
				handleSelect();
			}
			break;
		case LEFT:
		case KEY_NUM4:
		case 'S':
		case 's':
			if (MedalChase1.screenMode == 99999) {
				// Wraps within the 26 values 0..25 and resets optionIndex to 0.
				letterIndex = (letterIndex <= 0) ? letterIndex + 25 : letterIndex - 1;
				optionIndex = 0;

			} else if (MedalChase1.screenMode == 3) {
				// LEFT and RIGHT both swap columnIndex within the pairs 0 and 1 or 2 and 3; any
				// other value is left unchanged.
				switch (columnIndex) {
				case 0:
					columnIndex = 1;
					break;

				case 1:
					columnIndex = 0;
					break;

				case 2:
					columnIndex = 3;
					break;

				case 3:
					columnIndex = 2;
					break;

				}
			}

			break;
		case RIGHT:
		case KEY_NUM6:
		case 'F':
		case 'f':

			if (MedalChase1.screenMode == 99999) {

				letterIndex = (letterIndex >= 25) ? 0 : letterIndex + 1;
				optionIndex = 0;

			} else if (MedalChase1.screenMode == 3) {
				switch (columnIndex) {
				case 0:
					columnIndex = 1;
					break;

				case 1:
					columnIndex = 0;
					break;

				case 2:
					columnIndex = 3;
					break;

				case 3:
					columnIndex = 2;
					break;

				}
			}
			break;
		case DOWN:
		case KEY_NUM8:
		case 'X':
		case 'x':
			 if(MedalChase1.screenMode == 2){
				
				// Moving down from the last entry wraps to 0.
				menuIndex = (menuIndex >= (menuItems.length - 1)) ? 0 : menuIndex + 1;
			} else 
			 if (MedalChase1.screenMode == 20) {
					modeIndex = (modeIndex >= (modes.length - 1)) ? 0 : modeIndex + 1;

				} else
			
			if (MedalChase1.screenMode == 21 || MedalChase1.screenMode == 3) {
				
				eventIndex = (eventIndex >= (eventNames.length - 1)) ? 0 : eventIndex + 1;
			} else if (MedalChase1.screenMode == 100) {
				pauseIndex = (pauseIndex >= (pauseItems.length - 1)) ? 0 : pauseIndex + 1;

			} else if (MedalChase1.screenMode == 99999) {
				optionIndex = (optionIndex >= (((Object[]) null).length - 1)) ? 0 : optionIndex + 1;
			} else if (MedalChase1.screenMode == 7777) {
				step = (step < 2) ? step + 1 : 0;
				
			} else if (MedalChase1.screenMode == 210 || MedalChase1.screenMode == 211
					|| MedalChase1.screenMode == 212 || MedalChase1.screenMode == 213 || MedalChase1.screenMode == 214 || MedalChase1.screenMode == 25) {
				// page may exceed pageCount here; drawPagedText clamps it.
				page++;
			}
			break;
		default:

		}

	}

	/*
	 * Acts on the current selection of the visible screen.
	 */
	private void handleSelect() {

		// The information screens and the global list return to the main menu on select.
		if (MedalChase1.screenMode == 23 || MedalChase1.screenMode == 25 || MedalChase1.screenMode == 210 || MedalChase1.screenMode == 211
				|| MedalChase1.screenMode == 212 || MedalChase1.screenMode == 213 || MedalChase1.screenMode == 214 || MedalChase1.screenMode == 255) {
			MedalChase1.screenMode = 2;
		} else if (MedalChase1.screenMode == 1) {
				MedalChase1.screenMode = 11112;
		} else if (MedalChase1.screenMode == 21) { // INSTRUCTIONS
			// Maps the event to its instruction state, for example index 2 to state 212. Resetting
			// eventIndex also moves the shared highlight back to the first event.
			MedalChase1.screenMode = 210+eventIndex;
			eventIndex = 0;
			
		} else if (MedalChase1.screenMode == 2) { // MAIN MENU
			 // Item 2 toggles sound in place. Items 1 and 3 to 6 go to state 20 plus their index:
			 // 21 instructions, 23 top score, 24 global scorecard, 25 about and 26 exit. Item 0
			 // acts on its current label.
			 if(menuIndex > 0)
				{
					if (menuIndex == 2) {// SOUND ON/OFF
						// soundOff is 1 for off and 0 for on. The exit path (state 26) reads
						// it to stop the player.
						if (menuItems[2].equals("SOUND ON")) {
							menuItems[2] = "SOUND OFF";
							
							try {
								parent.player.stop();
							} catch (Exception e) {
								
							}
							parent.soundOff = 1;
						} else if (menuItems[2].equals("SOUND OFF")) {
							menuItems[2] = "SOUND ON";
							try {
								parent.player.start();
							} catch (Exception e) {
							}
							parent.soundOff = 0;
						}
					} else {
							MedalChase1.screenMode = 20+menuIndex;
						
					}
					
				}
				else{
					// The three label checks are separate ifs, and the label holds one of the
					// three values at a time, so only one of them runs.
					if(menuItems[0].equals("PLAY AGAIN")){
						gameInProgress=false;
						MedalChase1.screenMode = 20;
						parent.display.setCurrent(parent.menu);
					}
					if(menuItems[0].equals("START GAME")){
						MedalChase1.screenMode = 20;
						parent.display.setCurrent(parent.menu);
						
					}
					 // Releases the event canvas's images and shows loading state 999 before
					 // switching back to the event canvas.
					 if(menuItems[0].equals("CONTINUE")){
						MedalChase1.screenMode = 999;
						parent.chase.releaseImages();
						displayMode = 2;
						parent.display.setCurrent(parent.chase);
						
					}
					
				}
		} else if (MedalChase1.screenMode == 20) { // Choose mode
			// Mode 0 opens the event choice, state 3; mode 1 starts the competition setup, state
			// 7779.
			switch (modeIndex) {
			
			case 0: //single event
				MedalChase1.screenMode = 3;
				parent.display.setCurrent(parent.menu);
				break;
			case 1: //Competition
				MedalChase1.screenMode = 7779;
				parent.display.setCurrent(parent.menu);
				break;

			}
		} else if (MedalChase1.screenMode == 3) { // EVENT CHOOSE
			// While saveData.offline is 0, each single event played increments attempts and saves it.
			// After 7 plays the flow goes to state 7777 instead of starting the event.
			if(parent.saveData.offline==0) {
			if (parent.saveData.attempts<7) {
				
				parent.saveData.attempts++;
				parent.saveData.flush();
				MedalChase1.screenMode = 7778;
				
			} else {
				MedalChase1.screenMode = 7777;
				parent.display.setCurrent(parent.menu);
			}
			
			}else {
				MedalChase1.screenMode = 7778;
				parent.display.setCurrent(parent.menu);
			}

		} else if (MedalChase1.screenMode == 24) { // Scorecard download
			MedalChase1.screenMode = 255;
			fetchScores();
			
		} else if (MedalChase1.screenMode == 100) {// PAUSE MENU
			// Pause items in order: CONTINUE resumes the event canvas, NEW GAME clears the
			// in-progress flag and opens the mode choice, MAIN MENU opens state 2, and EXIT leaves
			// it to paint's state 26.
			switch (pauseIndex) {
			case 0: // CONTINUE
				MedalChase1.screenMode = 999;
				displayMode = 2;
				parent.display.setCurrent(parent.chase);
				
				break;
			case 1: // NEW GAME
				gameInProgress=false;
				MedalChase1.screenMode = 20;
				parent.display.setCurrent(parent.menu);
				break;
			
			case 2: // MAIN MENU
				MedalChase1.screenMode=2;
				parent.display.setCurrent(parent.menu);
				break;
			case 3: // EXIT
				MedalChase1.screenMode = 26;
				break;
			}

		} else if (MedalChase1.screenMode == 910) {
			MedalChase1.screenMode = 13; // score submission prompt
			parent.scoreData.score = parent.chase.score;
			parent.submitForm.refresh();
			parent.submitForm.reset();
			parent.display.setCurrent(parent.menu);
		} 

		// Every select resets page, so the next paged screen opens on page 1 after clamping.
		page = 0;
	}

	/**
	 * A black screen with LOADING... near the bottom, drawn by the states that free images or
	 * switch displays during the same paint.
	 */
	private void drawLoading(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, parent.screenWidth, parent.screenHeight);
		g.setColor(0xffffff);
		g.drawString("LOADING...", parent.screenWidth / 2, parent.screenHeight - 18, Graphics.TOP | Graphics.HCENTER); //Loading and exiting message
	}

	/**
	 * Draws one page of textArray. Lines go linesPerPage at a time, lineSpace pixels apart,
	 * starting at verticalPos. The shared field page is clamped to 1..pageCount, so the keys that
	 * move it up or down need no bounds of their own.
	 */
	private void drawPagedText(Graphics g, String[] textArray, int verticalPos, int linesPerPage, int lineSpace) {
		// pageCount is length divided by linesPerPage, rounded up. For example, 9 lines at 4 per
		// page give 3 pages. An empty array gives 0 pages.
		if ((textArray.length % linesPerPage) == 0) {
			pageCount = textArray.length / linesPerPage;
		} else {
			pageCount = (textArray.length / linesPerPage) + 1;
		}

		if (page < 1) {
			page = 1;
		}
		if (page > pageCount) {
			page = pageCount;
		}

		for (int line = (page) * linesPerPage - linesPerPage; line < (page) * linesPerPage; line++) {
			parent.normalPainter.drawText(g, textArray[line], parent.screenWidth / 2 - 2, (verticalPos +  lineSpace * ((line - (page) * linesPerPage) + linesPerPage)), anchor);
			// Setting line to 100 stops the loop after the last real line, so a short final page
			// never indexes past the array. This only works while page times linesPerPage stays at
			// or below 100.
			if (line == textArray.length - 1) {
				line = 100;
			}
		}
		// The first of several pages gets only the direction 0 arrow, the last only direction 1,
		// middle pages both; a single page gets none.
		if (page == 1 && pageCount != 1) {
			drawScrollArrow(g, 0, parent.screenWidth / 2, parent.screenHeight - 37);
			
		} else if (page == pageCount && pageCount != 1) {
			drawScrollArrow(g, 1, parent.screenWidth / 2, parent.screenHeight - 45);
		} else if (pageCount > 1) {
			drawScrollArrow(g, 0, parent.screenWidth / 2, parent.screenHeight - 37);
			drawScrollArrow(g, 1, parent.screenWidth / 2, parent.screenHeight - 45);
		}

	}

	/**
	 * Draws a small triangle from 9 horizontal lines whose half-width is k / 2. The y offset is
	 * inc / 2, so pairs of lines share a row over five rows. Direction 0 starts 8 pixels wide and
	 * narrows to a point as y grows; direction 1 starts at a point and widens.
	 */
	private static void drawScrollArrow(Graphics g, int direction, int xpos, int ypos) {
		g.setColor(0xffffff);

		switch (direction) {
		case 0:
			for (int k = 8, inc = 0; k >= 0; k--, inc++) {
				g.drawLine(xpos - (k / 2), ypos + inc / 2, xpos + (k / 2), ypos + (inc / 2));
			}
			break;
		case 1:
			for (int k = 0, inc = 0; k < 9; k++, inc++) {
				g.drawLine(xpos - (k / 2), ypos + inc / 2, xpos + (k / 2), ypos + (inc / 2));
			}
			break;
		}

	}

	/**
	 * Reads six name and score pairs from a string shaped like
	 * name@score/name*score~name^score(name)score!name#score%name&score, optionally followed by $
	 * and a tag stored in parent.serverTag. Each field is found by the first occurrence of its
	 * delimiter, so names cannot contain any of them. A parse failure stops at that field: earlier
	 * fields keep their new values and later ones keep the old ones.
	 */
	void parseProfile(String s) {
		try {
			names[0] = s.substring(0, s.indexOf('@'));
			scores[0] = Integer.parseInt(s.substring(s.indexOf('@') + 1, s.indexOf('/')));
			names[1] = s.substring(s.indexOf('/') + 1, s.indexOf('*'));
			scores[1] = Integer.parseInt(s.substring(s.indexOf('*') + 1, s.indexOf('~')));
			names[2] = s.substring(s.indexOf('~') + 1, s.indexOf('^'));
			scores[2] = Integer.parseInt(s.substring(s.indexOf('^') + 1, s.indexOf('(')));
			names[3] = s.substring(s.indexOf('(') + 1, s.indexOf(')'));
			scores[3] = Integer.parseInt(s.substring(s.indexOf(')') + 1, s.indexOf('!')));
			names[4] = s.substring(s.indexOf('!') + 1, s.indexOf('#'));
			scores[4] = Integer.parseInt(s.substring(s.indexOf('#') + 1, s.indexOf('%')));
			names[5] = s.substring(s.indexOf('%') + 1, s.indexOf('&'));

			// Without $, everything after & is the last score; with $, the last score ends at $
			// and the remainder becomes the tag.
			if(s.indexOf("$") != -1)
			
			{
				
				scores[5] = Integer.parseInt(s.substring(s.indexOf('&') + 1, s.indexOf('$')));
				parent.serverTag = s.substring(s.indexOf('$') + 1, s.length());
			}
			else
			{
				scores[5] = Integer.parseInt(s.substring(s.indexOf('&') + 1, s.length()));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the form's name and email as query values and reads the whole reply into response as
	 * one character per byte. Any exception goes back to the main menu, state 2; the finally block
	 * closes the connection and stream.
	 */
	private void fetchScores() {
		InputStream is = null;
		try {
			response = "";
			url = "http://www.brightleaf.example/backend/globalhighscore1.asp?game=MedalChase1&name=" + encodeParam(String.valueOf(parent.submitForm.playerName)) + "&email=" + encodeParam(String.valueOf(parent.submitForm.playerEmail));

			connection = (HttpConnection) Connector.open(url);
			is = connection.openInputStream();
			// getLength gives -1 when the server sends no length, and the byte-by-byte loop below
			// then reads to end of stream.
			int length = (int) connection.getLength();
			connection.getResponseCode();
			if(length>0)
			{	byte[] buf = new byte[length];
			int offset = 0;
			int count;
			// a single read may deliver only part of the announced length
			while (offset < length && (count = is.read(buf, offset, length - offset)) != -1)
			{
				offset += count;
			}
		
			for(int i=0; i<buf.length;i++)
			{
				response += (char)buf[i];
			}
			}
			else
			{
				int data = 0;
				while((data = is.read()) != -1)
				{
					
					response += (char)data;
				}
			}
			// Runs only after the whole body is read; state 255 has already been set by the
			// caller, so the next paint shows the decoded list.
			decodeScores();
			
		} catch (Exception e) {
			MedalChase1.screenMode = 2;
			e.printStackTrace();

		} finally {
			
			try {
				connection.close();
				connection = null;
				if (is != null) {
					is.close();
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	} 

	// percent-encodes ASCII characters that are not safe inside a query value
	private static String encodeParam(String value) {
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < value.length(); index++) {
			char ch = value.charAt(index);
			if (ch < 0x80 && !((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
					|| ch == '.' || ch == '-' || ch == '_' || ch == '@')) {
				// Setting the 0x100 bit always gives three hex digits, and dropping the first
				// keeps two with a leading zero: a space, 0x20, gives 120, then %20. Characters at
				// or above 0x80 pass through unchanged.
				buffer.append('%').append(Integer.toHexString(0x100 | ch).substring(1).toUpperCase());
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	/**
	 * Splits the reply into entries, keeping each raw entry and its decoded form. Text after the
	 * last separator is never stored: A~~B~~C yields A and B and leaves C in response. An
	 * exception stops decoding with the earlier entries kept.
	 */
	private void decodeScores() {
		try {
			int index = 0;
			// entries are separated by "~~"
			while (response.indexOf("~~") != -1) {
				rawScores[index] = response.substring(0, response.indexOf("~~"));
				globalScores[index] = decodeUnicode(rawScores[index]);
				
				response = response.substring(response.indexOf("~~") + 2, response.length());
				// index stops at 10, so the 11th and any later entries all overwrite slot 10.
				if (index < 10)
					index++;

			}
		
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String decodeUnicode(String origString) {
		StringBuffer decodedStr = new StringBuffer();
		int prevIndex = -2;
		int currIndex = origString.indexOf("\\u", prevIndex);
		while (prevIndex != currIndex) {

			if (currIndex == -1) {
				decodedStr.append(origString);
				break;
			}

			prevIndex = (prevIndex < 0) ? 0 : prevIndex;
			// When the string starts with an escape, the first segment must end at the next
			// escape, not at index 0.
			currIndex = (currIndex == 0) ? origString.indexOf("\\u", prevIndex + 2) : currIndex;
			if (prevIndex > -1) {
				currIndex = (currIndex == -1) ? 0 : currIndex;
			}
			String segment = origString.substring(prevIndex, currIndex);

			if (segment.indexOf("\\u") >= 0) {
				String hex = segment.substring(2, 6); //gets the hexadecimal value after \\u
				String rest = segment.substring(6, segment.length());
				decodedStr.append((char) Integer.parseInt(hex, 16));//convert it to int and then char
				decodedStr.append(rest);

			} else {
				decodedStr.append(segment);
			}
			// The next segment starts where this one ended; once no escape remains it runs to the
			// end of the string, and the loop stops when both indexes equal the length.
			prevIndex = currIndex;
			currIndex = origString.indexOf("\\u", prevIndex + 2);
			currIndex = (currIndex == -1) ? origString.length() : currIndex;
		}
		return decodedStr.toString();
	}

}
