/*
 * Drives every menu and front-end screen of a track-and-field game from one integer, MedalChase1.screenMode,
 * which paint reads to choose what to draw and keyPressed and selectOption rewrite in response to
 * keys. Some paint cases draw nothing lasting and act as transitions instead: they free images,
 * load the menu background, set the next state and switch the display, so the following repaint
 * shows the new screen. Cursor fields such as mainMenuIndex, eventIndex, modeIndex,
 * pauseMenuIndex, page and scorecardTab are written by key handling and read by painting, so they
 * must stay in the ranges the arrays allow. Global scores come from an HTTP request, are split on
 * "~~" into scoreLines and are shown five per tab, while long help texts go through drawPagedText
 * using the shared page counter.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.MediaException;

/**
 * Every screen lives in one canvas; which one is visible depends only on MedalChase1.screenMode, and other
 * canvases (game.chase, game.submitForm) are swapped in through game.display.
 */
public final class MedalChaseCanvas extends GameCanvas
{
	/**
	 * Owner object holding the shared state code, fonts, screen size, display, media player and
	 * saved record; this canvas reads and writes MedalChase1.screenMode directly rather than keeping its own.
	 */
	private MedalChase1 game;

	/**
	 * pageCount is recomputed on every drawPagedText call; eventIndex is shared by the event
	 * picker (state 3) and the instructions picker (state 21), and picking an instruction page
	 * resets it to 0.
	 */
	private int pageCount, toggleIndex, eventIndex;

	private Image loadingImage, introImage, menuImage, soundImage;
	/**
	 * page is 1-based once drawPagedText has clamped it; anchor is Graphics.HCENTER |
	 * Graphics.VCENTER, so text is centred on the given point.
	 */
	private int page, anchor = Graphics.HCENTER | Graphics.VCENTER;
	/**
	 * Progress counter for the loading bar and the splash screens; it rises by 5 per repaint and
	 * is reset at 100 or 120, so it stays inside a byte's range of up to 127.
	 */
	private byte progress;
	/**
	 * Eleven slots because parseScoreLines stops advancing its index at 10; only slots 0 to 9 are
	 * ever drawn on the scorecard.
	 */
	private String[] rawScoreLines = new String[11];
	private String[] scoreLines = new String[11];

	/**
	 * Set when a running game is paused (paint state 15) and cleared when a new game starts; while
	 * true, state 20 returns straight to the game canvas instead of showing the mode picker.
	 */
	private boolean hasContinue;

	/**
	 * Filled in pairs by parseScoreData; the top score screen draws only the first five scores,
	 * since its loop stops at length - 1.
	 */
	String[] highScoreNames = { "A", "B", "C", "D", "E", "F" };
	/**
	 * Same length as highScoreNames, so index i in one array matches index i in the other.
	 */
	int[] highScores = new int[6];
	/**
	 * Entry 0 is relabelled START GAME, CONTINUE or PLAY AGAIN and selectOption branches on that
	 * text; entry 2 doubles as the sound setting. Other entries map to state index + 20, so 1
	 * leads to 21 (instructions), 3 to 23, 4 to 24, 5 to 25 and 6 to 26 (exit).
	 */
	private String[] mainMenu = { "START GAME", "INSTRUCTIONS", "SOUND ON",
			"TOP SCORE", "GLOBAL SCORECARD", "ABOUT EXAMPLEGAMES", "EXIT" };
	/**
	 * Order matters: selectOption maps pauseMenuIndex 0 to resume, 1 to new game, 2 to main menu
	 * and 3 to exit.
	 */
	private String[] pauseMenu = { "CONTINUE", "NEW GAME", "MAIN MENU", "EXIT" };

	/**
	 * Order sets the event number (eventIndex + 1) passed to the game and the help screen state
	 * (210 + index), so reordering changes both.
	 */
	String[] eventNames = { "100 Meters Sprint", "110 Meters Hurdles",
			"Long Jump", "Triple Jump", "High Jump" };
	private String[] modeNames = { "Single Event", "Competition" };

	private String[] textLines;

	private int mainMenuIndex, pauseMenuIndex;
	/**
	 * 0 while the menu canvas is current, 2 after the display is handed to the game canvas.
	 */
	int screen;
	private int modeIndex;
	/**
	 * 0 shows scoreLines 0 to 4 and 1 shows 5 to 9; up and down set it directly rather than
	 * stepping.
	 */
	private int scorecardTab = 0;
	
	/**
	 * One letter per group in countries, 26 in all, which is why countryIndex wraps between 0 and
	 * 25.
	 */
	private String[] alphabet = { "a", "b", "c", "d", "e",
			"f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
			"s", "t", "u", "v", "w", "x", "y", "z" };
	
	/**
	 * Grouped by the same alphabet position as the letter strip; every group ends with "other", so
	 * no group is empty and the item cursor always has a target.
	 */
	private String[][] countries;
	
	private int countryIndex, countryItemIndex;
	/**
	 * Chooses one of three boxes on state 7777 and wraps from 0 to 2 and back.
	 */
	private int warningIndex;

	/**
	 * Builds the country table and loads the three startup images; the menu background is loaded
	 * later, when the menus are first needed.
	 */
	public MedalChaseCanvas(MedalChase1 game)
	{
		// Passing false keeps normal key events, so keyPressed is called for every key.
		super(false);
		// Built as a local array and stored in the field afterwards.
		String[][] countries =
			{
				{
						"Algeria",
						"Argentina",
						"Armenia",
						"Australia",
						"Austria",
						"Azerbaijan",
						"other" },
				{
						"Bahrain",
						"Bangladesh",
						"Belgium",
						"Bolivia",
						"Bosnia",
						"Botswana",
						"Brazil",
						"Brunei",
						"Bulgaria",
						"other" },
				{
						"Cambodia",
						"Canada",
						"Chile",
						"China",
						"Colombia",
						"Croatia",
						"Cuba",
						"Cyprus",
						"Czech Republic",
						"other" },
				{ "Denmark", "other" },
				{ "Ecuador", "Egypt", "Estonia", "Ethiopia", "other" },
				{ "Finland", "France", "other" },
				{ "Germany", "Ghana", "Greece", "other" },
				{ "Hong Kong", "Hungary", "other" },
				{ "India", "Indonesia", "Iran", "Ireland", "Israel", "Italy",
						"other" }, { "Jamaica", "Japan", "Jordan", "other" },
				{ "Kazakhstan", "Kenya", "Kuwait", "other" },
				{ "Latvia", "Lebanon", "Libya", "Lithuania", "other" },
				{ "Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico",
						"Morocco", "other" },
				{ "Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria",
						"Norway", "other" }, { "Oman", "other" },
				{ "Pakistan", "Paraguay", "Peru", "Philippines", "Poland",
						"Portugal", "other" }, { "Qatar", "other" },
				{ "Romania", "Russia", "other" },
				{
						"Saudi Arabia",
						"Serbia",
						"Singapore",
						"Slovakia",
						"Slovenia",
						"South Africa",
						"Spain",
						"Sri Lanka",
						"Sweden",
						"Switzerland",
						"Syria",
						"other" },
				{ "Taiwan", "Tanzania", "Thailand", "Turkey", "other" },
				{ "Uganda", "Ukraine", "United Arab Emirates",
						"United Kingdom", "United States", "Uruguay", "other" },
				{ "Venezuela", "Vietnam", "other" }, { "other" }, { "other" },
				{ "Yemen", "other" }, { "Zambia", "Zimbabwe", "other" } };
		
		this.game = game;
		
		this.countries = countries;
		
		// A missing resource only prints a stack trace, leaving that image null.
		try
		{
			loadingImage = Image.createImage("/loading.png");
			introImage = Image.createImage("/intro.png");
			soundImage = Image.createImage("/sound.png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Drops the startup and menu images but keeps soundImage; callers run loadMenuBackground right
	 * after this, because menuImage is now null.
	 */
	public final void releaseImages()
	{
		loadingImage = null;
		introImage = null;
		menuImage = null;
		
		System.gc();
	}

	/** Frees the game screen's images, then loads the menu background. */
	private void loadMenuBackground()
	{
		// Clears every image reference the game canvas holds, so the game screen's images can be
		// reclaimed before the menu background is decoded.
		ChaseGameCanvas c = game.chase;
		try
		{
			c.countdownImages = null;
			c.runFrames = null;
			c.bgFar = null;
			c.bgNear = null;
			c.bgMid = null;
			c.trackLine = null;
			c.trackFence = null;
			c.hurdleJumpFrames = null;
			c.hurdleLow = null;
			c.hurdleHigh = null;
			c.hazardImage = null;
			c.topPanel = null;
			c.bottomPanel = null;
			c.speedBar = null;
			c.angleGauge = null;
			c.jumpSplashA = null;
			c.jumpSplashB = null;
			c.manFrames = null;
			c.dotImage = null;
			c.degreeImage = null;
			c.bigDust = null;
			c.smallDust = null;
			c.foulImage = null;
		}
		catch (Exception e)
		{
			System.out.println("Error in image loading" + e);
		}
		
		// Set outside the try, so the game canvas is flagged as having lost its images even if
		// clearing stopped early.
		c.paused = true;
		
		try
		{
			menuImage = Image.createImage("/menubg.png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the music when the canvas becomes visible again, but only while sound is on and the
	 * state is neither the loading bar (0) nor the global scorecard (255).
	 */
	public final void showNotify()
	{
		if (mainMenu[2] == "SOUND ON")
		{
			if (MedalChase1.screenMode != 0
					&& MedalChase1.screenMode != 255)
			{
				try
				{
					game.player.start();
				}
				catch (MediaException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stops the music whenever the canvas is hidden; with no player there is nothing to stop.
	 */
	public final void hideNotify()
	{
		try
		{
			if (game.player != null)
			{
				game.player.stop();
			}
			else
			{
				return;
			}
		}
		catch (MediaException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each call draws the screen for the current MedalChase1.screenMode; transition states also change
	 * MedalChase1.screenMode and the current display, so one repaint can move the game forward a step.
	 */
	public final void paint(Graphics g)
	{
		g.setFont(game.font);
		g.setColor(0, 0, 0);
		// Blanks a fixed 250 by 320 area first, so screens that draw only part of the display do
		// not leave old content behind.
		g.fillRect(0, 0, 250, 320);
		switch (MedalChase1.screenMode)
		{
			// Loading bar: the red part grows 5 px per repaint inside a 100 px frame, so about 20
			// repaints fill it; it then resets and moves to the sound prompt (-1).
			case 0:
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, game.screenWidth, game.screenHeight);
				g.drawImage(loadingImage, game.screenWidth / 2, game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(255, 255, 255);
				g.fillRect(game.screenWidth / 2 - 50, game.screenHeight - 15, 100, 6);
				g.setColor(255, 0, 0);
				progress += 5;
				g.fillRect(game.screenWidth / 2 - 50, game.screenHeight - 15, progress, 6);
				g.setColor(0, 0, 0);
				g.drawRect(game.screenWidth / 2 - 50, game.screenHeight - 15, 100, 6);
				if (progress >= 100)
				{
					progress = 0;
					MedalChase1.screenMode = -1;
				}
				break;
			// Intro picture; confirming here leads to 11112, which loads the menu.
			case 1:
				g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				break;
			// Frees the startup images, loads the menu background and switches to the main menu;
			// nothing but the black fill is drawn on this pass.
			case 11112: 
				progress = 0;
				loadingImage = introImage = menuImage = null;
				System.gc();
				
				try
				{
					menuImage = Image.createImage("/menubg.png");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				MedalChase1.screenMode = 2;
				break;	
			// White splash held for 24 repaints (24 × 5 = 120); it then moves to the intro (1) and
			// adds one to saveData.rounds.
			case 8888: 
				g.setColor(0xffffff);
			g.fillRect(0, 0, game.screenWidth, game.screenHeight);
				g.drawImage(null,game.screenWidth/2 , game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
				progress += 5;
				if(progress >= 120)
				{
					progress = 0;
				MedalChase1.screenMode = 1;
				game.saveData.rounds++;
				}
				break;
			// Same splash timing as 8888, but it leads to the mode picker (20) instead.
			case 88888: 
				g.setColor(0xffffff);
			g.fillRect(0, 0, game.screenWidth, game.screenHeight);
				g.drawImage(null,game.screenWidth/2 , game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
				progress += 5;
				if(progress >= 120)
				{
					progress = 0;
				MedalChase1.screenMode = 20;
				game.saveData.rounds++;
				}
				break;
			// Main menu rows sit 15 px apart from y = 52, with the selected row drawn by
			// game.selectedPainter.
			case 2:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				for (int i = 0; i < mainMenu.length; i++)
				{
					if(i!=mainMenuIndex){
						game.normalPainter.drawText(g, mainMenu[i], game.screenWidth/2, 52+i*15, anchor);
					}else{
						game.selectedPainter.drawText(g, mainMenu[i], game.screenWidth/2, 52+i*15, anchor);
					}
				}
				break;
			case 3:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				for (int i = 0; i < eventNames.length; i++)
				{
					if(i!=eventIndex){
						game.normalPainter.drawText(g, eventNames[i], game.screenWidth/2, 70+i*15, anchor);
					}else{
						game.selectedPainter.drawText(g, eventNames[i], game.screenWidth/2, 70+i*15, anchor);
					}
				}
				break;
			case 100:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				for (int i = 0; i < pauseMenu.length; i++)
				{
					if(i!=pauseMenuIndex){
						game.normalPainter.drawText(g, pauseMenu[i], game.screenWidth/2, 70+i*15, anchor);
					}else{
						game.selectedPainter.drawText(g, pauseMenu[i], game.screenWidth/2, 70+i*15, anchor);
					}
				}
				break;
			// Pause transition from the game: reloads the menu background, relabels entry 0 as
			// CONTINUE, resets the pause cursor and shows the pause menu (100).
			case 15:
				drawLoading(g);
				loadMenuBackground();
				mainMenu[0] = "CONTINUE";
				hasContinue = true;
				pauseMenuIndex = 0;
				
				MedalChase1.screenMode = 100;
				screen = 0;
				game.display.setCurrent(game.menu);
				break;
			// Game-over path: copies the final score into the submitter, refreshes and resets the
			// score form and goes to the submit prompt (13).
			case 16:

				drawLoading(g);
				releaseImages();
				loadMenuBackground();
				mainMenu[0] = "PLAY AGAIN";
				
				game.scoreData.score = game.chase.score;
				game.submitForm.refresh();
				game.submitForm.reset();
				MedalChase1.screenMode = 13;
				screen = 0;
				game.display.setCurrent(game.menu);
				break;
			// Leads to state 9, which only shows the background until FIRE moves on to the submit
			// prompt.
			case 17:

				releaseImages();
				loadMenuBackground();
				drawLoading(g);
				mainMenu[0] = "PLAY AGAIN";
				screen = 0;
				MedalChase1.screenMode = 9;
				game.display.setCurrent(game.menu);
				break;
			// Same as 17 but leads to state 10, which FIRE also moves on to the submit prompt.
			case 18:

				drawLoading(g);
				releaseImages();
				loadMenuBackground();
				mainMenu[0] = "PLAY AGAIN";
				screen = 0;
				MedalChase1.screenMode = 10;
				game.display.setCurrent(game.menu);
				break;
			// Same result as 16; only the order of steps differs.
			case 19:

				drawLoading(g);
				releaseImages();
				loadMenuBackground();
				mainMenu[0] = "PLAY AGAIN";
				screen = 0;
				game.scoreData.score = game.chase.score;
				game.submitForm.refresh();
				game.submitForm.reset();
				MedalChase1.screenMode = 13;
				game.display.setCurrent(game.menu);
				break;
			// With a paused game pending, hands control back to the game canvas at once instead of
			// drawing the Single Event / Competition picker.
			case 20:
				if (hasContinue)
				{
					screen = 2;
					game.display.setCurrent(game.chase);
				} else
				{
					g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					for (int i = 0; i < modeNames.length; i++)
					{
						if(i!=modeIndex){
							game.normalPainter.drawText(g, modeNames[i], game.screenWidth/2, 80+i*20, anchor);
						}else{
							game.selectedPainter.drawText(g, modeNames[i], game.screenWidth/2, 80+i*20, anchor);
						}
					}
				}
				break;
			// Global scorecard: rows 13 px apart from y = 71, each underlined, showing the half
			// chosen by scorecardTab, with an arrow pointing to the other half.
			case 255: 
			{
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				int y = 71;
				game.normalPainter.drawText(g, "GLOBAL SCORECARD", game.screenWidth/2, 54, anchor);
				if (scorecardTab == 0)
				{
					for (int i = 0; i < 5; i++)
					{
						g.setColor(255, 255, 255);
						game.normalPainter.drawText(g, scoreLines[i], game.screenWidth/2, y+2, anchor);
						y += 13;
						g.drawLine(10, y - 3, (game.screenWidth - 10), y - 3);
					}
					drawScrollArrow(g, 0, game.screenWidth/2, game.screenHeight - 19);
				} else if (scorecardTab == 1)
				{
					for (int i = 5; i < 10; i++)
					{
						g.setColor(255, 255, 255);
						game.normalPainter.drawText(g, scoreLines[i], game.screenWidth/2, y+2, anchor);
						y += 13;
						g.drawLine(10, y - 3, (game.screenWidth - 10), y - 3);
					}
					drawScrollArrow(g, 1, game.screenWidth/2, game.screenHeight - 19);
				}
				
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 15), anchor);
			}break;
			// Notice shown before fetching scores: * fetches and shows the scorecard (255), #
			// returns to the main menu.
			case 24:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				textLines = new String[]
						{
								"Retrieval of", "Global Scorecard","will depend on", "carrier networks", "and handset", "compatibility"
						};
				drawPagedText(g, textLines, 66, 6, 12);
				
				game.normalPainter.drawText(g, "GLOBAL SCORECARD", game.screenWidth/2, 52, anchor);

				game.normalPainter.drawText(g, "Back(#)", ((game.screenWidth / 4) * 3 + 7), (game.screenHeight - 15), anchor);
				game.normalPainter.drawText(g, "Continue(*)", game.screenWidth / 4, (game.screenHeight - 15), anchor);
				break;
			// Top score table: five rows starting at y = 80, numbered 1 to 5 with
			// highScores[0..4].
			case 23:
				
				if(screen == 0 )
				{
					g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					game.normalPainter.drawText(g, "TOP SCORE", game.screenWidth/2, 52, anchor);

					game.normalPainter.drawText(g, "No", (game.screenWidth / 3), 67, anchor);
					game.normalPainter.drawText(g, "Score", ((game.screenWidth / 3) << 1), 67, anchor);
					int y = 80;
					for (int i = 0; i < highScores.length -1; i++)
					{
						g.setColor(0xffffff);
						g.drawLine(10, y - 3, (game.screenWidth - 10), y - 3);
						game.normalPainter.drawText(g, (i + 1) + "", (game.screenWidth / 3), y + 2, anchor);
						game.normalPainter.drawText(g, highScores[i] + "", ((game.screenWidth / 3) << 1), y + 2, anchor);
						y += 13;
					}
					g.drawLine(10, y - 3, (game.screenWidth - 10), y - 3);
				}	
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 13), anchor);
				
				break;
			case 9:
				g.drawImage(menuImage, game.screenWidth / 2, game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				break;
			case 10:
				g.drawImage(menuImage, game.screenWidth / 2, game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				break;
			// Submit prompt: * opens the score form, # goes back to the main menu.
			case 13:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, game.screenWidth, game.screenHeight);
				g.drawImage(menuImage, game.screenWidth / 2, game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				textLines = new String[]
						{
								"Submit your score", "to compete with", "gamers all round",
								"the globe. (This", "feature will depend", "on carrier networks",
								"and handset", "compatibility.)"
						};
				drawPagedText(g, textLines, 50, 8, 12);
				game.normalPainter.drawText(g, "No(#)", game.screenWidth-20, (game.screenHeight - 15), anchor);
				game.normalPainter.drawText(g, "Yes(*)", 22,  (game.screenHeight - 15), anchor);
			break;
			// Instruction picker; confirming opens help state 210 + eventIndex.
			case 21:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				game.normalPainter.drawText(g, "INSTRUCTIONS", game.screenWidth/2, 52, anchor);
				
				for (int i = 0; i < eventNames.length; i++)
				{
					if(i!=eventIndex){
						game.normalPainter.drawText(g, eventNames[i], game.screenWidth/2, 70+i*15, anchor);
					}else{
						game.selectedPainter.drawText(g, eventNames[i], game.screenWidth/2, 70+i*15, anchor);
					}
				}
				break;
			case 25: 
			{
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				String[] info =
					{
							"Did you know", "that Fugu is a", "fatal delicacy?", "Now experience", "the same heart", "pounding but yet", "deliciously prepared", "menu of games @", "www.examplegames.example.", "What are you", "waiting for?", "Get Hooked!"
					};
				game.normalPainter.drawText(g, "ABOUT EXAMPLEGAMES", game.screenWidth/2, 52, anchor);
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 15), anchor);
				drawPagedText(g, info, 70, 6, 12);
			}
				break;
			// Three-box screen: the box chosen by warningIndex is filled red (tops at y 10, 90 and
			// 170), then all three are outlined in white over the text.
			case 7777:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, 240, 320);
				g.setColor(255, 0, 0);
				switch (warningIndex)
				{
					
					case 0:
						g.fillRect(5, 10, (game.screenWidth - 10), 60);
						break;
					case 1:
						g.fillRect(5, 90, (game.screenWidth - 10), 60);
						break;
					case 2:
						g.fillRect(5, 170, (game.screenWidth - 10), 20);
						break;
				}
				game.normalPainter.drawText(g, "Thoi gian su dung da het,", game.screenWidth/2, 25, anchor);
				game.normalPainter.drawText(g, "de choi tiep hay bam vao", game.screenWidth/2, 35, anchor);
				game.normalPainter.drawText(g, "day de gui tin nhan kich,", game.screenWidth/2, 45, anchor);
				game.normalPainter.drawText(g,"hoat.", game.screenWidth/2, 55, anchor);
				
				game.normalPainter.drawText(g, "Nhap ma so vao day de tiep", game.screenWidth/2, 115, anchor);
				game.normalPainter.drawText(g, "tuc choi", game.screenWidth/2, 125, anchor);
				
				game.normalPainter.drawText(g, "Thoat", game.screenWidth/2, 175, anchor);
				
				g.setColor(255, 255, 255);
				g.drawRect(5, 10, (game.screenWidth - 10), 60);
				g.drawRect(5, 90, (game.screenWidth - 10), 60);
				g.drawRect(5, 170, (game.screenWidth - 10), 20);

				break;
			// Exit: stops the music unless sound was turned off, saves the record, then ends the
			// application.
			case 26:
				try
				{
					if (game.soundOff==0)
					{
						game.player.stop();
					}
				}
				catch (Exception e)
				{
				}

				game.saveData.flush();
				game.destroyApp(false);
				game.notifyDestroyed();
				break;
			case 910:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				game.normalPainter.drawText(g, "scorecard", game.screenWidth/2, 100, anchor);
				break;
			// Starts a single event: sets the event number from the picker, clears the score,
			// loads the game's images and hands the display to the game canvas.
			case 7778:
				game.chase.stage = (eventIndex + 1);
				game.chase.score = 0;
				game.chase.resetRound();
				game.chase.loadImages();
				game.chase.state = 22;
				screen = 2;

			try
			{
				game.player.stop();
			}
			catch (MediaException e1)
			{
				e1.printStackTrace();
			}
			game.display.setCurrent(game.chase);
				break;
			// Starts competition mode, which always begins at event 1.
			case 7779:
				game.chase.stage = 1;
				game.chase.score = 0;
				game.chase.mode = 1;
				game.chase.resetRound();
				game.chase.loadImages();
				game.chase.state = 22;
				screen = 2;
				game.display.setCurrent(game.chase);
				break;
			// Same clean-up as the game-over paths, but leads to state 910, where FIRE opens the
			// submit prompt.
			case 9999:
				drawLoading(g);

				releaseImages();
				loadMenuBackground();
				mainMenu[0] = "PLAY AGAIN";
				screen = 0;
				MedalChase1.screenMode = 910;
				game.display.setCurrent(game.menu);
				break;
			// Help pages 210 to 214 draw one event's instructions; the numbers passed to
			// drawPagedText set the start y and how many lines fit on a page.
			case 210:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				game.normalPainter.drawText(g, eventNames[0], game.screenWidth/2, 62, anchor);
				String[] sprint =
					{
						"Press 4&6 in",
						"rapid succession",
						"to set the",
						"fastest time"
					};
				drawPagedText(g, sprint, 80, 4, 12);
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 20), anchor);
				break;
			case 211:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				game.normalPainter.drawText(g, eventNames[1], game.screenWidth/2, 52, anchor);
				String[] hurdle =
					{
							"Press 4&6 in", "rapid tsuccession", "and press 0",
							"to jump at", "the right moment"
					};
				drawPagedText(g, hurdle, 70, 5, 12);
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 20), anchor);
				break;
			case 212:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				game.normalPainter.drawText(g, eventNames[2], game.screenWidth/2, 52, anchor);
				String[] longJump =
					{
						"Press 4&6 to",
						"build up speed.",
						"Just before the",
						"jump line, keep 0",
						"pressed to set",
						"angle and release",
						"it in time to",
						"take the jump"
					};
				drawPagedText(g, longJump, 70, 6, 12);
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 15), anchor);
				break;
			case 213:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				game.normalPainter.drawText(g, eventNames[3], game.screenWidth/2, 52, anchor);
				String[] tripleJump =
					{
						"Press 4&6 to",
						"build up speed.",
						"Just before the",
						"jump line, keep 0",
						"pressed to set",
						"angle and release",
						"it in time to take",
						"the first jump.",
						"The angle for",
						"the 2nd and 3rd",
						"jump increases",
						"automatically,",
						"press 0 to",
						"stop the angle",
						"meter for the",
						"perfect jump"
					};
				drawPagedText(g, tripleJump, 70, 6, 12);
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 15), anchor);
				break;
			case 214:
				g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				game.normalPainter.drawText(g, eventNames[4], game.screenWidth/2, 52, anchor);
				String[] highJump =
					{
						"Press 4&6 to",
						"build up speed.",
						"The angle for the",
						"jump increases",
						"automatically,",
						"press 0 to",
						"stop the angle",
						"meter for the",
						"perfect jump"
					};
				drawPagedText(g, highJump, 70, 6, 12);
				game.normalPainter.drawText(g, "Back(*)", game.screenWidth/4, (game.screenHeight - 15), anchor);
				break;
			// Country picker: a strip of up to 15 letters and the countries for the selected
			// letter.
			case 99999:
				game.normalPainter.drawText(g, "select your country", game.screenWidth/2, 10, anchor);
				
				game.normalPainter.drawText(g, "{", 10, 30, anchor);
				game.normalPainter.drawText(g, "}", game.screenWidth - 9, 30, anchor);

				
				// The strip shows letters 0 to 14 until countryIndex reaches 15, then scrolls so
				// the selected letter stays in the last slot; for example countryIndex 20 shows
				// letters 6 to 20.
				for (int i = 0; i < 15; i++)
				{
					if (countryIndex < 15)
					{
						if (i != countryIndex)
						{
							game.normalPainter.drawText(g, alphabet[i], 18 + (i * 10), 30, anchor);
						} else
						{
							game.normalPainter.drawText(g, alphabet[i], 18 + (i * 10), 30, anchor);
						}
					} else
					{
						int j = i + (countryIndex - 14);
						if (j != countryIndex)
						{
							game.normalPainter.drawText(g, alphabet[j], 18 + (i * 10), 30, anchor);
						} else
						{
							game.normalPainter.drawText(g, alphabet[j], 18 + (i * 10), 30, anchor);
						}
					}
				}
				// Country names are stacked 10 px apart from y = 50.
				for (int i = 0; i < countries[countryIndex].length; i++)
				{
					if (i != countryItemIndex)
					{
						game.normalPainter.drawText(g, countries[countryIndex][i], game.screenWidth / 2, 50 + (i * 10), anchor);
					} else
					{
						game.normalPainter.drawText(g, countries[countryIndex][i], game.screenWidth / 2, 50 + (i * 10), anchor);
					}
				}
				break;
			// Shown while the display passes back to the game canvas after resuming.
			case 999:
				drawLoading(g);
				break;
			// Sound prompt: * turns sound on and starts the music, # turns it off; both then go to
			// the intro.
			case -1:
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, game.screenWidth, game.screenHeight);
				g.drawImage(soundImage, game.screenWidth / 2, game.screenHeight / 2, anchor);
				g.setColor(0, 0, 0);
				g.fillRect(0, game.screenHeight - 25, game.screenWidth, 25);
				game.normalPainter.drawText(g, "Yes(*)", game.screenWidth / 5, game.screenHeight - 15, anchor);
				game.normalPainter.drawText(g, "No(#)", ((game.screenWidth / 5) << 2), game.screenHeight - 15, anchor);
				break;
			default:
				break;
		}
		
		// Always paints these two fixed black rectangles after the screen, covering anything drawn
		// inside them.
		g.setColor(0, 0, 0);
		g.fillRect(0, 160, 240, 100);
		g.fillRect(128, 0, 150, 160);
		
	}

	public final void refresh()
	{
		this.repaint();
	}

	/**
	 * Up and down move the cursor of the current screen and wrap at both ends (mainMenuIndex 0
	 * going up becomes 6), left and right work only on the country and event screens, and FIRE or
	 * the soft keys confirm.
	 */
	public final void keyPressed(int keyCode)
	{
		switch (this.getGameAction(keyCode))
		{
			case Canvas.UP:
			case Canvas.KEY_NUM2:
				if (MedalChase1.screenMode == 2)
				{
					mainMenuIndex = mainMenuIndex <= 0 ? mainMenuIndex
							+ (mainMenu.length - 1) : mainMenuIndex - 1;
				} else if (MedalChase1.screenMode == 20)
				{
					modeIndex = modeIndex <= 0 ? modeIndex
							+ (modeNames.length - 1) : modeIndex - 1;
				} else if (MedalChase1.screenMode == 21 || MedalChase1.screenMode == 3)
				{
					eventIndex = eventIndex <= 0 ? eventIndex
							+ (eventNames.length - 1) : eventIndex - 1;
				} else if (MedalChase1.screenMode == 100)
				{
					pauseMenuIndex = pauseMenuIndex <= 0 ? pauseMenuIndex
							+ (pauseMenu.length - 1) : pauseMenuIndex - 1;
				} else if (MedalChase1.screenMode == 99999)
				{
					countryItemIndex = countryItemIndex <= 0 ? countryItemIndex
							+ (countries[countryIndex].length - 1)
							: countryItemIndex - 1;
				}
				else if(MedalChase1.screenMode == 255)
				{
					scorecardTab =0;
				}
				else if(MedalChase1.screenMode == 7777)
				{
					if( warningIndex > 0)
					{
						warningIndex --;
					}
					else
					{
						warningIndex = 2;
					}
				}
				else if(MedalChase1.screenMode == 210 || MedalChase1.screenMode == 211 || MedalChase1.screenMode == 212|| MedalChase1.screenMode == 213 || MedalChase1.screenMode == 214|| MedalChase1.screenMode == 25)
				{
					page --;
				}
				break;
			case Canvas.DOWN:
			case Canvas.KEY_NUM8:
				if (MedalChase1.screenMode == 2)
				{
					mainMenuIndex = mainMenuIndex >= (mainMenu.length - 1) ? 0
							: mainMenuIndex + 1;
				} else if (MedalChase1.screenMode == 20)
				{
					modeIndex = modeIndex >= (modeNames.length - 1) ? 0
							: modeIndex + 1;
				} else if (MedalChase1.screenMode == 21 || MedalChase1.screenMode == 3)
				{
					eventIndex = eventIndex >= (eventNames.length - 1) ? 0
							: eventIndex + 1;
				} else if (MedalChase1.screenMode == 99999)
				{
					countryItemIndex = countryItemIndex >= countries[countryIndex].length - 1 ? 0
							: countryItemIndex + 1;
				} else if (MedalChase1.screenMode == 100)
				{
					pauseMenuIndex = pauseMenuIndex >= (pauseMenu.length - 1) ? 0
							: pauseMenuIndex + 1;
				}else if(MedalChase1.screenMode == 255)
				{
					scorecardTab =1;
				}
				else if(MedalChase1.screenMode == 210 || MedalChase1.screenMode == 211 || MedalChase1.screenMode == 212|| MedalChase1.screenMode == 213 || MedalChase1.screenMode == 214|| MedalChase1.screenMode == 25)
				{
					page ++;
				}
				else if(MedalChase1.screenMode == 7777)
				{
					if( warningIndex < 2)
					{
						warningIndex ++;
					}
					else
					{
						warningIndex = 0;
					}
				}
				break;
			case Canvas.LEFT:
			case Canvas.KEY_NUM4:
				if (MedalChase1.screenMode == 99999)
				{
					// Moving to another letter resets the country cursor, since the groups differ
					// in length.
					countryIndex = countryIndex <= 0 ? countryIndex + 25
							: countryIndex - 1;
					countryItemIndex = 0;
				} else if (MedalChase1.screenMode == 3)
				{
					// Flips between 0 and 1 or between 2 and 3; no other values are produced here.
					switch (toggleIndex)
					{
						case 0:
							toggleIndex = 1;
							break;
						case 1:
							toggleIndex = 0;
							break;
						case 2:
							toggleIndex = 3;
							break;
						case 3:
							toggleIndex = 2;
							break;
					}
				}
				break;
			case Canvas.RIGHT:
			case Canvas.KEY_NUM6:
				if (MedalChase1.screenMode == 99999)
				{
					countryIndex = countryIndex >= 25 ? 0 : countryIndex + 1;
					countryItemIndex = 0;
				} else if (MedalChase1.screenMode == 3)
				{
					switch (toggleIndex)
					{
						case 0:
							toggleIndex = 1;
							break;
						case 1:
							toggleIndex = 0;
							break;
						case 2:
							toggleIndex = 3;
							break;
						case 3:
							toggleIndex = 2;
							break;
					}
				}
				break;
			case Canvas.FIRE:
			case Canvas.KEY_NUM5:
				// States 9 and 10 only show a background, so FIRE goes straight to the submit
				// prompt from them.
				if(MedalChase1.screenMode == 9 || MedalChase1.screenMode == 10)
				{
					game.scoreData.score = game.chase.score;
					game.submitForm.refresh();
					game.submitForm.reset();
					MedalChase1.screenMode = 13;
					game.display.setCurrent(game.menu);
				}
				else if( MedalChase1.screenMode == 7 || MedalChase1.screenMode == 11 || MedalChase1.screenMode == 13)
				{
					// fire does nothing on these screens
				}
				else
				{
					selectOption();
				}
				
				break;
		
			default:
				// Left soft key: '*' or any of the device key codes listed here.
				if (keyCode == '*' || keyCode == 21 || keyCode == -21 || keyCode == -6)
				{
					if (MedalChase1.screenMode == -1)
					{
						mainMenu[2] = "SOUND ON";
				
							try
							{
								game.player.start();
							}
							catch (MediaException e)
							{
								e.printStackTrace();
							}
						MedalChase1.screenMode = 1;
					}else if(MedalChase1.screenMode == 13)
					{
						game.display.setCurrent(game.submitForm);
					}
					else if(MedalChase1.screenMode == 24)
					{
						// Switches to the scorecard before the fetch, so a failed fetch's return
						// to the main menu stands.
						MedalChase1.screenMode = 255;
						fetchGlobalScores();
					}
					else if(MedalChase1.screenMode == 10 || MedalChase1.screenMode == 7 || MedalChase1.screenMode == 13 || MedalChase1.screenMode == 11)
					{
						// left soft key does nothing on these screens
					}
					else
					{
						selectOption();
					}
					
				}
				// Right soft key: '#' or the matching device codes; it acts only on the sound
				// prompt, the global score notice and the submit prompt.
				if (keyCode == '#' || keyCode == 22 || keyCode == -22 || keyCode == -7)
				{
					if (MedalChase1.screenMode == -1)
					{
						mainMenu[2] = "SOUND OFF";
						MedalChase1.screenMode = 1;
					} else if (MedalChase1.screenMode == 24)
					{
						MedalChase1.screenMode = 2;
					}else if(MedalChase1.screenMode == 13)
					{
						MedalChase1.screenMode = 2;
						game.display.setCurrent(game.menu);
					}
				}
				break;
		}
	}

	/**
	 * Carries out the confirm action for the current state; it ends by setting page to 0, which
	 * the next drawPagedText clamps to 1, so every paged text opens at its first page.
	 */
	private void selectOption()
	{
		// Read-only screens all return to the main menu and reset the scorecard tab.
		if (MedalChase1.screenMode == 23 || MedalChase1.screenMode == 25||MedalChase1.screenMode == 210 || MedalChase1.screenMode == 211 || MedalChase1.screenMode == 212|| MedalChase1.screenMode == 213 || MedalChase1.screenMode == 214
				|| MedalChase1.screenMode == 255)
		{
			MedalChase1.screenMode = 2;
			scorecardTab = 0;
		}
		else if(MedalChase1.screenMode == 1)
		{
			MedalChase1.screenMode = 11112;
		}
		else if(MedalChase1.screenMode == 21)
		{
			// For example, Long Jump at eventIndex 2 opens state 212.
			MedalChase1.screenMode = 210 + eventIndex;
			eventIndex =0;
		}else if (MedalChase1.screenMode == 2)
		{
			if (mainMenuIndex > 0)
			{
				// The sound entry toggles in place and never changes state.
				if (mainMenuIndex == 2)
				{
					if (mainMenu[2].equals("SOUND ON"))
					{
						mainMenu[2] = "SOUND OFF";
						try
						{
							game.player.stop();
						}
						catch (Exception e)
						{
						}
						// Recorded so the exit path (state 26) knows not to stop the player.
						game.soundOff = 1;
					} else if (mainMenu[2].equals("SOUND OFF"))
					{
						mainMenu[2] = "SOUND ON";
				
							try
							{
								game.player.start();
							}
							catch (MediaException e)
							{
								e.printStackTrace();
							}
						
					}
				} else
				{
					MedalChase1.screenMode = mainMenuIndex + 20;
				}
			} else
			{
				// Entry 0's label decides what happens; PLAY AGAIN also clears hasContinue so
				// state 20 shows the mode picker instead of resuming.
				if (mainMenu[0].equals("PLAY AGAIN"))
				{
					hasContinue = false;
					MedalChase1.screenMode = 20;
					game.display.setCurrent(game.menu);
				}
				if (mainMenu[0].equals("START GAME"))
				{
					MedalChase1.screenMode = 20;
					game.display.setCurrent(game.menu);
				}
				if (mainMenu[0].equals("CONTINUE"))
				{
					// State 999 only shows the loading screen, for any repaint before the game
					// canvas takes over.
					MedalChase1.screenMode = 999;
					game.chase.releaseImages();
					screen = 2;
					game.display.setCurrent(game.chase);
				}
			}
		} else if (MedalChase1.screenMode == 20)
		{
			switch (modeIndex)
			{
				case 0:
					MedalChase1.screenMode = 3;
					game.display.setCurrent(game.menu);
					break;
				case 1:
				
						MedalChase1.screenMode = 7779;
						game.display.setCurrent(game.menu);
					break;
			}
		} else if (MedalChase1.screenMode == 3)
		{
			// Until saveData.offline is set, each single event adds one to attempts and saves it
			// before play starts; with attempts 6 the event starts and the count becomes 7, and
			// the next attempt shows state 7777 instead.
			if (game.saveData.offline == 0)
			{
				if (game.saveData.attempts < 7)
				{
					game.saveData.attempts++;
					game.saveData.flush();
					MedalChase1.screenMode = 7778;
				} else
				{
					MedalChase1.screenMode = 7777;
					game.display.setCurrent(game.menu);
				}
			} else
			{
				MedalChase1.screenMode = 7778;
				game.display.setCurrent(game.menu);
			}
		} else if (MedalChase1.screenMode == 24)
		{
			MedalChase1.screenMode = 255;
			fetchGlobalScores();
		}
		else if(MedalChase1.screenMode ==100)
		{
			switch (pauseMenuIndex)
			{
				case 0:
					MedalChase1.screenMode = 999;
					screen = 2;
					game.display.setCurrent(game.chase);
					break;
				case 1:
					hasContinue = false;
					MedalChase1.screenMode = 20;
					game.display.setCurrent(game.menu);
					break;
				case 2:
					MedalChase1.screenMode = 2;
					game.display.setCurrent(game.menu);
					break;
				case 3:
					MedalChase1.screenMode = 26;
					break;
			}
		}
		else if(MedalChase1.screenMode ==910)
		{
			game.scoreData.score = game.chase.score;
			game.submitForm.refresh();
			game.submitForm.reset();
			MedalChase1.screenMode = 13;
			game.display.setCurrent(game.menu);
		}
		
		this.page = 0;

	}

	/**
	 * The TOP | HCENTER anchor makes the text hang centred just above the bottom edge.
	 */
	private void drawLoading(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, game.screenWidth, game.screenHeight);
		g.setColor(255, 255, 255);
		g.drawString("LOADING...", game.screenWidth/2, game.screenHeight - 18,
				Graphics.TOP | Graphics.HCENTER);
	}

	/** Draws one page of numPerPage lines, with arrows for the other pages. */
	private void drawPagedText(Graphics g, String[] textLines, int y,
			int numPerPage, int lineSpace)
	{
		if (textLines.length % numPerPage == 0)
		{
			pageCount = textLines.length / numPerPage;
		} else
		{
			pageCount = (textLines.length / numPerPage) + 1;
		}
		if (page < 1)
		{
			page = 1;
		}
		if (page > pageCount)
		{
			page = pageCount;
		}
		for (int i = page * numPerPage - numPerPage; i < page * numPerPage; i++)
		{
			game.normalPainter
					.drawText(
							g,
							textLines[i],
							game.screenWidth/2,
							y
									+ (((i - page * numPerPage) + numPerPage) * 12), anchor);
			// stop after the last line
			if (i == (textLines.length - 1))
			{
				// Pushes i past any page end so the loop stops after the last line and never reads
				// past the array.
				i = 100;
			}
		}
		// The first page gets only a downward arrow, the last page only an upward one, and middle
		// pages get both; single-page text gets none.
		if (page == 1 && pageCount != 1)
		{
			drawScrollArrow(g, 0, game.screenWidth/2, game.screenHeight
					- 17);
		} else if (page == pageCount && pageCount != 1)
		{
			drawScrollArrow(g, 1, game.screenWidth/2, game.screenHeight
					- 19);
		} else if (pageCount > 1)
		{
			drawScrollArrow(g, 0, game.screenWidth/2, game.screenHeight - 13);
			drawScrollArrow(g, 1, game.screenWidth/2, game.screenHeight - 19);
		}
	}

	/**
	 * Draws a small white triangle from nine horizontal lines over five rows: type 0 starts 8 px
	 * wide and narrows to a point lower down, so it points down, and type 1 is the same shape
	 * flipped, so it points up.
	 */
	private static void drawScrollArrow(Graphics g, int type, int xPos, int yPos)
	{
		g.setColor(0xffffff);
		switch (type)
		{
			case 0:
				for (int i = 8, j = 0; i >= 0; i--, j++)
				{
					g.drawLine(xPos - (i / 2), yPos + (j / 2), xPos + (i / 2),
							yPos + (j / 2));
				}
				break;
			case 1:
				for (int i = 0, j = 0; i < 9; i++, j++)
				{
					g.drawLine(xPos - (i / 2), yPos + (j / 2), xPos + (i / 2),
							yPos + (j / 2));
				}
				break;
		}
	}

	/** Parses "name@score/name*score~name^score(name)score!name#score%name&score[$message]". */
	final void parseScoreData(String response)
	{
		try
		{
			highScoreNames[0] = response.substring(0, response.indexOf('@'));
			highScores[0] = Integer.parseInt(response.substring(response
					.indexOf('@') + 1, response.indexOf('/')));
			highScoreNames[1] = response.substring(response.indexOf('/') + 1,
					response.indexOf('*'));
			highScores[1] = Integer.parseInt(response.substring(response
					.indexOf('*') + 1, response.indexOf('~')));
			highScoreNames[2] = response.substring(response.indexOf('~') + 1,
					response.indexOf('^'));
			highScores[2] = Integer.parseInt(response.substring(response
					.indexOf('^') + 1, response.indexOf('(')));
			highScoreNames[3] = response.substring(response.indexOf('(') + 1,
					response.indexOf(')'));
			highScores[3] = Integer.parseInt(response.substring(response
					.indexOf(')') + 1, response.indexOf('!')));
			highScoreNames[4] = response.substring(response.indexOf('!') + 1,
					response.indexOf('#'));
			highScores[4] = Integer.parseInt(response.substring(response
					.indexOf('#') + 1, response.indexOf('%')));
			highScoreNames[5] = response.substring(response.indexOf('%') + 1,
					response.indexOf('&'));

			if (response.indexOf("$") != -1)
			{
				highScores[5] = Integer
						.parseInt(response.substring(
								response.indexOf('&') + 1, response
										.indexOf('$')));
				game.serverTag = response.substring(response.indexOf('$') + 1,
						response.length());
			} else
			{
				highScores[5] = Integer.parseInt(response.substring(response
						.indexOf('&') + 1, response.length()));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The connection, request URL and response text of fetchGlobalScores; its finally block closes
	 * the connection.
	 */
	private HttpConnection connection;
	private String url;
	private String response="";

	/**
	 * Runs on the calling thread from key handling, so the screen waits until the request
	 * finishes. The player's name and email from the score form are percent-encoded into the
	 * query; the body is read either up to its length when that is known or byte by byte until
	 * end of stream, and then split into scoreLines. Any failure sets the state to the main menu.
	 */
	private void fetchGlobalScores()
	{
		InputStream is = null;
		try
		{
			response = "";
			url = 

				"http://www.examplegames.example/backend/globalhighscore1.asp?game=MedalChase1&name="+urlEncode(game.submitForm.playerName)+"&email="+urlEncode(game.submitForm.playerEmail);
			connection = (HttpConnection) Connector.open(url);
			is = connection.openInputStream();
			int nextChar;
			int length = (int) connection
					.getLength();
			connection.getResponseCode();
			if (length > 0)
			{
				byte[] data = new byte[length];
				int offset = 0, count;
				while (offset < length && (count = is.read(data, offset, length - offset)) != -1)
				{
					offset += count;
				}
				// Each byte is turned into one char, so only single-byte text comes through
				// unchanged.
				for (int i = 0; i < data.length; i++)
				{
					response = response + ((char) data[i]);
				}
			} else
			{
				while ((nextChar = is.read()) != -1)
				{
					response = response + ((char) nextChar);
				}
			}
			parseScoreLines();
		}
		catch (Exception e)
		{
			MedalChase1.screenMode = 2;
			e.printStackTrace();
			
		}
		finally
		{
			try
			{
				connection.close();
				connection = null;
				if (is != null)
				{
					is.close();
				}
				System.gc();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/** Percent-encodes a query parameter value as UTF-8. */
	private static String urlEncode(Object value)
	{
		String text = String.valueOf(value);
		String hex = "0123456789ABCDEF";
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
					|| ch == '-' || ch == '_' || ch == '.' || ch == '~')
			{
				out.append(ch);
				continue;
			}
			int[] bytes = ch < 0x80 ? new int[] { ch }
					: ch < 0x800 ? new int[] { 0xC0 | (ch >> 6), 0x80 | (ch & 0x3F) }
					: new int[] { 0xE0 | (ch >> 12), 0x80 | ((ch >> 6) & 0x3F), 0x80 | (ch & 0x3F) };
			for (int j = 0; j < bytes.length; j++)
			{
				out.append('%').append(hex.charAt((bytes[j] >> 4) & 0xF)).append(hex.charAt(bytes[j] & 0xF));
			}
		}
		return out.toString();
	}
	
	/** Splits the response on "~~" into the global scorecard lines. */
	private void parseScoreLines()
	{
		int i = 0;

		try
		{
			while (response.indexOf("~~") != -1)
			{
				rawScoreLines[i] = response.substring(0, response.indexOf("~~"));

				scoreLines[i] = decodeUnicode(rawScoreLines[i]);

				response = response.substring(response.indexOf("~~") + 2);

				if (i < 10)
				{
					i++;
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** Replaces literal "\\uXXXX" sequences with the characters they stand for. */
	private String decodeUnicode(String text)
	{
		StringBuffer unicode = new StringBuffer();

		int start = -2;
		int next = text.indexOf("\\u", start);

		while (start != next)
		{
			if (next == -1)
			{
				unicode.append(text);
				break;
			}

			// indexOf treats the starting value -2 as 0, and start is moved to 0 here so the first
			// substring starts at the beginning of the text.
			if (start < 0)
			{
				start = 0;
			}

			if (next == 0)
			{
				next = text.indexOf("\\u", start + 2);
			}

			if (next == -1)
			{
				next = 0;
			}
            
			String sub = text.substring(start, next);
			if (sub.indexOf("\\u") >= 0)
			{
				String hex = sub.substring(2, 6);
				String ending = sub.substring(6, sub.length());
				char u = (char) Integer.parseInt(hex, 16);
				unicode.append(u);
				unicode.append(ending);
			}
			else
			{
				unicode.append(sub);
			}

			start = next;
			next = text.indexOf("\\u", start + 2);

			if (next == -1)
			{
				next = text.length();
			}
		}

		return unicode.toString();
	}
}
