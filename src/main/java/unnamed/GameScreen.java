/*
 * Runs the in-room play screen as a lazily created singleton: server callbacks update World's
 * Player objects and this class's static state, and user actions are built as popup menus or
 * TabScreen lists whose Action objects call back into the protected methods here. Each frame, tick
 * picks the soft-key commands and advances effects, update advances the map and the local player,
 * and paint draws the world under the base screen. The static selectedPlayer, effects,
 * pendingState, pendingChoice, mapId and roomId are shared by the static and instance methods
 * alike. onEnterRoom resets the room state before adding the new players. showProfile for the
 * local player needs GameMidlet.items loaded first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.App;
import main.GameCanvas;
import main.GameMidlet;

/**
 * Implementing ServerListener lets responses such as onEnterRoom, onPlayerJoined, onFightResult
 * and showPlayerInfo arrive here; the many Action and Entry objects below are given this instance
 * so their callbacks reach its methods.
 */
public final class GameScreen extends Screen implements ServerListener {
    /**
     * Filled by getInstance on its first call and reused on later calls.
     */
    private static GameScreen instance;
    /**
     * Set by onEnterRoom from the server values; map loading uses mapId + 1.
     */
    public static byte mapId;
    public static byte roomId;
    /**
     * The three images below are read once, in the static initializer, from the effect archive.
     */
    public static Image arrowImage;
    public static Image portalImage;
    public static Image iconImage;
    /**
     * Installed as leftCommand by onEnterRoom each time a room is entered.
     */
    public Command menuOptions = new Command("LinhC", new LeftMenuAction(this));
    /**
     * tick falls back to this command whenever centerCommand ends up null; its label is empty on
     * devices without pointer events.
     */
    public Command menuChoose;
    /**
     * Built once when the field is initialised and then reused in every main menu, unlike the
     * other main-menu items, which showMainMenu creates afresh.
     */
    public Command menuNews = GameCanvas.menu.createItem("Tin T\u1ee9c", new NewsAction(this), 15);
    public Command menuExit;
    /**
     * tick makes this the center command while the selected player's id is above 2000000000.
     */
    private Command menuFight;
    /**
     * -1 means no request is pending; setPendingState ignores new requests until openHouse puts
     * this back to -1.
     */
    public static byte pendingState = -1;
    /**
     * Cleared on room entry and when this player leaves; chatWithSelected, loveSelected,
     * sendPaidAction and requestSelectedProfile read its id without checking, so they must only
     * run while a player is selected.
     */
    public static Player selectedPlayer;
    /**
     * Stored by startChoice and turned into a server option by sendPendingChoice; -1 matches no
     * case there, so nothing is sent.
     */
    private static byte pendingChoice = -1;
    /**
     * This field and the three index fields below are passed as the starting cursor position of
     * their menus.
     */
    public static int mainMenuIndex = 0;
    public static int textMenuIndex;
    public static int iconMenuIndex;
    public static int playerMenuIndex;
    public static Image barImage;
    /**
     * Holds Effect objects: tick updates them, paintWorld draws them in camera space, onEnterRoom
     * empties the list, and onPlayerLeave removes the effect of a departing player.
     */
    public static Vector effects = new Vector();
    /**
     * Measured in tenths of a second (currentTimeMillis / 100) and used only for the kiss
     * cooldown.
     */
    private static long lastActionTime = 0;
    public static int selectedIndex = -1;
    /**
     * Set to the inviting player's id when a house invite of type 1 arrives; -1 until then.
     */
    public static int houseOwnerId;
    static byte[] offsets;

    static {
        // Reads happen only between open and close; the constructor repeats this pattern for the
        // bar image.
        ImageArchive.open("/effect.av");
        arrowImage = ImageArchive.get("arF");
        portalImage = ImageArchive.get("ifl");
        iconImage = ImageArchive.get("icon2");
        ImageArchive.close();
        houseOwnerId = -1;
        offsets = new byte[] { 10, 4, 3, 5 };
    }

    public final void show() {
        super.show();
    }

    /**
     * The instance is created on the first call only; the constructor stays public.
     */
    public static GameScreen getInstance() {
        if (instance == null)
            instance = new GameScreen();
        return instance;
    }

    public GameScreen() {
        // The pointer check decides only the label; the same ChooseAction is used either way.
        this.menuChoose = new Command(
                App.canvas.hasPointerEvents() ? "Ch\u1ecdn" : "",
                new ChooseAction(this));
        // Starting with menuChoose keeps the first frame consistent with tick's fallback for an
        // empty center command.
        centerCommand = this.menuChoose;
        this.menuExit = new Command("C\u00fat", new ExitAction(this));
        this.menuFight = new Command("Khi\u00eau Chi\u1ebfn", new FightAction(this));
        // barImage is static but loaded here, so drawBar needs a GameScreen to have been
        // constructed before it can draw.
        ImageArchive.open("/effect.av");
        GameScreen.barImage = ImageArchive.get("bar");
        ImageArchive.close();
    }

    /**
     * Both pending values are reset so that later calls to setPendingState or startChoice are
     * accepted again. In state 8 the house screen is shown directly; otherwise the server is asked
     * for screen 8 and the waiting indicator stays on.
     */
    protected static void openHouse() {
        GameCanvas.startWaiting();
        pendingState = -1;
        pendingChoice = -1;
        // Returning here skips the enterScreen request, since the client is already in state 8.
        if (GameMidlet.state == 8) {
            HouseScreen.getInstance().show();
            return;
        }
        Service.getInstance().enterScreen(8);
    }

    protected static void openMessages() {
        MessageScreen.getInstance().open(GameCanvas.currentScreen);
    }

    /**
     * Nothing opens without a selected player. The seven items appear in the order they are added
     * (hit, mail, challenge, gift, kiss, view items, invite), not the order they are created.
     */
    protected final void showPlayerMenu() {
        if (selectedPlayer == null) {
            return;
        }
        Vector vector = new Vector();
        Command challenge = GameCanvas.menu.createItem("Khi\u00eau Chi\u1ebfn", new ChallengeAction(this), 11);
        Command gift = GameCanvas.menu.createItem("T\u1eb7ng qu\u00e0", new GiftAction(this), 12);
        Command hit = GameCanvas.menu.createItem("O\u00e1nh", new HitAction(this), 13);
        Command kiss = GameCanvas.menu.createItem("H\u00f4n", new KissAction(this), 21);
        Command viewItems = GameCanvas.menu.createItem("Xem m\u00e0y c\u00f3 g\u00ec", new ViewItemsAction(this), 19);
        Command mail = GameCanvas.menu.createItem("g\u1eedi mail ri\u00eang", new MailAction(this), 2);
        Command invite = GameCanvas.menu.createItem("M\u1eddi \u0111\u1ebfn nh\u00e0 ngh\u1ec9", new InviteAction(this), 22);
        vector.addElement(hit);
        vector.addElement(mail);
        vector.addElement(challenge);
        vector.addElement(gift);
        vector.addElement(kiss);
        vector.addElement(viewItems);
        vector.addElement(invite);
        GameCanvas.menu.show(vector, playerMenuIndex, new PlayerMenuListener(this));
    }

    /**
     * Requests info of type 0 for the selected player and does nothing when no player is selected.
     */
    protected static void requestSelectedInfo() {
        if (selectedPlayer != null) {
            RoomService.getInstance().requestInfo(0, selectedPlayer.id);
        }
    }

    /**
     * Type 0 asks the user to accept the invitation. Type 1 stores the inviter as houseOwnerId,
     * requests screen 11 and restarts the waiting indicator. Any other type, or an inviter not
     * found in World, only ends the wait.
     */
    public final void onHouseInvite(byte type, int playerId) {
        GameCanvas.endWaiting();
        Actor actor;
        if ((actor = World.findPlayer(playerId)) == null)
            return;
        if (type == 0) {
            GameCanvas.showConfirm("B\u1ea1n \u0111\u01b0\u1ee3c " + actor.name
                    + " m\u1eddi v\u1ec1 nh\u00e0 t\u00ecnh d\u1ee5c. B\u1ea1n c\u00f3 mu\u1ed1n \u0111i kh\u00f4ng ?",
                    new InviteAcceptAction(this, playerId));
            return;
        }
        if (type == 1) {
            houseOwnerId = playerId;
            Service.getInstance().enterScreen(11);
            GameCanvas.startWaiting();
        }
    }

    /**
     * Requires a selected player: its id and name start the chat before the message screen opens
     * over this one.
     */
    protected final void chatWithSelected() {
        MessageScreen.getInstance().startChat(selectedPlayer.id, selectedPlayer.name);
        MessageScreen.getInstance().open(this);
    }

    /**
     * GiftList is loaded and then filtered for the selected player. Each remaining item becomes an
     * entry carrying its index, and TabScreen is shown with a single tab.
     */
    protected final void showGiftList() {
        if (selectedPlayer == null)
            return;
        GiftList.getInstance().load(8, selectedPlayer);
        GiftList.getInstance().filter(3, selectedPlayer);
        Vector vector = new Vector();
        for (int i = 0; i < GiftList.getInstance().items.size(); i++) {
            ItemInfo item = (ItemInfo) GiftList.getInstance().items.elementAt(i);
            vector.addElement(new GiftItemEntry(this, "T\u1eb7ng qu\u00e0", new GiftItemAction(this, item), item, i));
        }
        TabScreen.getInstance().show();
        TabScreen.getInstance().setTabs(new String[] { "Trang B\u1ecb" }, new Vector[] { vector }, null);
        // The two buy entries are appended to the current tab after setTabs, so they follow the
        // gift items. layout runs last, so that it includes them.
        BuyGiftEntry buyGift = new BuyGiftEntry(this, "Mua", new BuyGiftAction(this));
        BuyMoreEntry buyMore = new BuyMoreEntry(this, "Mua", new BuyMoreAction(this));
        TabScreen.getInstance().tabItems[TabScreen.currentTab].addElement(buyGift);
        TabScreen.getInstance().tabItems[TabScreen.currentTab].addElement(buyMore);
        TabScreen.getInstance().layout();
    }

    /**
     * Opens only while the local player's action is 0. The opponents item is inserted first, then
     * news, actions, attitude, challenge and the ZoomBie item.
     */
    protected final void showMainMenu() {
        if (GameMidlet.player.action != 0)
            return;
        Vector vector = new Vector();
        Command actions = GameCanvas.menu.createItem("H\u00e0nh \u0111\u1ed9ng", new ActionMenuAction(this), 1);
        Command attitude = GameCanvas.menu.createItem("Th\u00e1i \u0111\u1ed9", new AttitudeMenuAction(this), 0);
        Command challenge = GameCanvas.menu.createItem("Khi\u00eau Chi\u1ebfn", new ChallengeMenuAction(this), 20);
        Command zoomBie = GameCanvas.menu.createItem("ZoomBie", new ZoomBieAction(this), 17);
        vector.addElement(GameCanvas.menu.createItem("\u0110\u1ed1i Th\u1ee7", new OpponentsAction(this), 18));
        vector.addElement(menuNews);
        vector.addElement(actions);
        vector.addElement(attitude);
        vector.addElement(challenge);
        vector.addElement(zoomBie);
        GameCanvas.menu.show(vector, mainMenuIndex, new MainMenuListener(this));
    }

    /**
     * Passes no listener and always opens at index 0, unlike the other menus, which restore a
     * saved index.
     */
    protected final void showOptionsMenu() {
        Vector vector = new Vector();
        vector.addElement(new Command("C\u00e0i \u0111\u1eb7t", new SettingsAction(this)));
        vector.addElement(new Command("T\u1eb7ng game cho..", new ShareGameAction(this)));
        vector.addElement(new Command("Game kh\u00e1c", new OtherGamesAction(this)));
        vector.addElement(menuExit);
        GameCanvas.menu.show(vector, 0);
    }

    /**
     * Applied locally first, then sent as the raw value. Receivers treat values below 100 as
     * emotions.
     */
    public static void sendEmotion(byte emotion) {
        GameMidlet.player.setEmotion(emotion);
        PlayerService.getInstance().sendExpression(emotion);
    }

    /**
     * Sent as gesture + 100 so receivers can tell it from an emotion: gesture 3 is sent as 103,
     * and onPlayerEmotion subtracts 100 to get 3 back. Resetting shownGesture and gestureTick
     * restarts the local animation.
     */
    public static void sendGesture(int gesture) {
        GameMidlet.player.setGesture(gesture);
        GameMidlet.player.shownGesture = GameMidlet.player.gesture;
        GameMidlet.player.gestureTick = 0;
        PlayerService.getInstance().sendExpression(gesture + 100);
    }

    /**
     * Echoes of the local player's own expression are ignored, because sendEmotion and sendGesture
     * have already applied them.
     */
    public static void onPlayerEmotion(int playerId, byte value) {
        if (playerId == GameMidlet.player.id)
            return;
        Player player;
        if ((player = World.findPlayer(playerId)) != null) {
            // values of 100 and above carry a gesture
            if (value >= 100) {
                // value is a byte, so only 100 to 127 reach this branch, which gives gestures 0 to
                // 27.
                player.setGesture(value - 100);
                player.shownGesture = player.gesture;
                player.gestureTick = 0;
                return;
            }
            player.setEmotion(value);
        }
    }

    /**
     * Reads Texts.menuLabels[0] to [3], so that array needs at least four labels. Each action
     * receives its index i.
     */
    protected final void showTextMenu() {
        Vector vector = new Vector();
        for (int i = 0; i < 4; i++) {
            vector.addElement(GameCanvas.menu.createItem(Texts.menuLabels[i], new TextMenuItemAction(this, i), i + 7));
        }
        GameCanvas.menu.show(vector, textMenuIndex, new TextMenuListener(this));
    }

    /**
     * Nine entries with empty labels, indexed 0 to 8; each entry and its action receive the same
     * index.
     */
    protected final void showIconMenu() {
        Vector vector = new Vector();
        for (int i = 0; i < 9; i++) {
            vector.addElement(new IconMenuEntry(this, "", new IconMenuItemAction(this, i), i));
        }
        GameCanvas.menu.show(vector, iconMenuIndex, new IconMenuListener(this));
    }

    /**
     * The map scrolls unless mapType is -1. With a player selected, the center command is the
     * fight command for ids above 2000000000 and is cleared otherwise, while the right command
     * becomes World.focusCommand. When focus is lost, both commands are dropped, and menuChoose
     * refills an empty center. For example, id 2000000005 gets menuFight, and id 42 ends with
     * menuChoose.
     */
    public final void tick() {
        if (World.mapType != -1)
            GameCanvas.map.scroll();
        if (selectedPlayer != null) {
            if (selectedPlayer.id > 2000000000)
                centerCommand = menuFight;
            else
                centerCommand = null;
            rightCommand = World.focusCommand;
        }
        if (World.focused == null && rightCommand == World.focusCommand) {
            rightCommand = null;
            centerCommand = null;
        }
        if (centerCommand == null) centerCommand = menuChoose;
        // Effects update in list order, once per tick.
        if (effects.size() > 0) {
            for (int i = 0; i < effects.size(); i++) {
                Effect effect =
                        ((Effect) effects.elementAt(i));
                effect.update();
            }
            return;
        }
    }

    /**
     * The base screen updates first, then the map, then the local player.
     */
    public final void update() {
        super.update();
        GameCanvas.map.update();
        GameMidlet.player.update();
    }

    /**
     * The world is drawn first, so the base screen's paint lands on top of it.
     */
    public final void paint(Graphics graphics) {
        paintWorld(graphics);
        super.paint(graphics);
    }

    /**
     * Translating by the negative of the current translation puts the origin back at the screen
     * corner before the map is drawn.
     */
    public final void paintWorld(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(),
                -graphics.getTranslateY());
        GameCanvas.map.paint(graphics);
        // Effects are drawn after a second reset and a shift by -Camera.x and -Camera.y, so their
        // world coordinates line up with the map.
        if (effects.size() > 0) {
            graphics.translate(-graphics.getTranslateX(),
                    -graphics.getTranslateY());
            graphics.translate(-Camera.x, -Camera.y);
            for (int i = 0; i < effects.size(); i++) {
                Effect effect =
                        ((Effect) effects.elementAt(i));
                effect.paint(graphics);
            }
        }
        // On map types 10 and 19, one board string is drawn every 48 pixels, starting at x 227: i
        // = 0 gives 179 + 0 + 48 = 227, and i = 1 gives 275, all at y 57.
        if (World.mapType == 10 || World.mapType == 19) {
            for (int i = 0; i < Texts.board.length; i++) {
                Fonts.normal.drawString(graphics, Texts.board[i],
                        179 + i * 48 + 48, 57, 2);
            }
        }
        // The foreground and the overlay come after the effects and the board, so they cover them.
        GameCanvas.map.paintForeground(graphics);
        GameCanvas.paintOverlay(graphics);
    }

    /**
     * A roomId of -1 means the room is full: only an alert is shown, and nothing is changed.
     * Otherwise the local position is set, and the selection, focus and effects of the previous
     * room are cleared before the map (mapId + 1) loads and the players are added.
     */
    public final void onEnterRoom(byte mapId, byte roomId, short x, short y,
                        Vector players) {
        if (roomId == -1) {
            GameCanvas.showAlert("ph\u00f2ng n\u00e0y \u0111\u00e3 \u0111\u1ea7y.xin ch\u1ecdn ph\u00f2ng kh\u00e1c",
                    new RoomFullAction(this));
            return;
        }
        GameMidlet.player.posX = x;
        GameMidlet.player.posY = y;
        GameCanvas.resetView();
        GameScreen.mapId = mapId;
        GameScreen.roomId = roomId;
        effects.removeAllElements();
        selectedPlayer = null;
        World.focused = null;
        GameCanvas.map.load(mapId + 1);
        // The screen is shown only if it is not already current, which avoids re-showing it while
        // it is on screen.
        if (GameCanvas.currentScreen != this) {
            super.show();
        }
        // Each incoming player's target is set to its current position and prevDirection to its
        // direction, so it starts without walking. The local player's own entry is skipped, so it
        // is never added to World.
        for (int i = 0; i < players.size(); i++) {
            Player player;
            (player = (Player) players
                    .elementAt(i)).targetX =
                    player.posX;
            player.targetY = player.posY;
            player.prevDirection = player.direction;
            player.refreshLook();
            if (player.id != GameMidlet.player.id) {
                updateGender(player);
                World.addPlayer(player);
            }
        }
        // Arriving through a portal walks the player to 33 pixels above the portal target.
        // Otherwise posY is bumped by one and the position is sent to the server.
        if (Portal.used) {
            moveTo(Portal.target.x, Portal.target.y - 33,
                    GameMidlet.player.direction);
        } else {
            GameMidlet.player.posY++;
            sendPosition();
        }
        // The current gesture is sent again on every room entry.
        sendGesture(GameMidlet.player.gesture);
        if (World.mapType == 10) {
            Camera.center();
        }
        this.leftCommand = this.menuOptions;
        selectedPlayer = null;
        // mapType is read after the map has loaded. Only map type 25 skips ending the wait here
        // and starts HouseScreen instead.
        if (World.mapType != 25) {
            GameCanvas.endWaiting();
            return;
        }
        HouseScreen.getInstance();
        HouseScreen.start();
    }

    /**
     * The position is sent before the screen 3 request, and pendingChoice is stored for
     * sendPendingChoice to read afterwards.
     */
    public final void startChoice(int choice) {
        GameCanvas.startWaiting();
        sendPosition();
        Service.getInstance().enterScreen(3);
        pendingChoice = (byte) choice;
    }

    public static void requestRooms() {
        RoomService.getInstance().requestList(10, -1);
    }

    /**
     * Maps choices 0, 1, 2 and 3 to server options 3, 7, 5 and 1. Other values send nothing, and
     * pendingChoice is left as it is.
     */
    public final void sendPendingChoice() {
        switch (pendingChoice) {
            case 0:
                Service.getInstance().selectOption(3);
                return;
            case 1:
                Service.getInstance().selectOption(7);
                return;
            case 2:
                Service.getInstance().selectOption(5);
                return;
            case 3:
                Service.getInstance().selectOption(1);
                break;
        }
    }

    /**
     * Only the first request is taken: later ones return early until pendingState is -1 again.
     */
    public final void setPendingState(byte state) {
        if (GameScreen.pendingState != -1)
            return;
        sendPosition();
        GameCanvas.startWaiting();
        GameScreen.pendingState = state;
        Service.getInstance().enterScreen(8);
    }

    /**
     * Acts only in GameMidlet.state 9 or 11. In any other state neither the local target nor the
     * server is updated.
     */
    public static void moveTo(int x, int y, int direction) {
        if (GameMidlet.state != 9 && GameMidlet.state != 11)
            return;
        GameMidlet.player.targetX = x;
        GameMidlet.player.targetY = y;
        RoomService.getInstance().move(x, y, direction);
    }

    public final void sendPosition() {
        moveTo(GameMidlet.player.posX,
                GameMidlet.player.posY, GameMidlet.player.direction);
    }

    /**
     * Moves of the local player are dropped. A player who has just joined and is idle is placed at
     * the first reported point once, a moveState of -3 is reset to 0, and every point is queued on
     * the path in arrival order.
     */
    public static void onPlayerMove(int playerId, int x, int y, int direction) {
        Player player = World.findPlayer(playerId);
        if (playerId == GameMidlet.player.id)
            return;
        if (player != null) {
            if (player.justJoined
                    && player.action == 0) {
                player.justJoined = false;
                player.setPosition(x, y);
            }
            if (player.moveState == -3)
                player.moveState = 0;
            player.stepIndex = -1;
            player.path.addElement(new PathPoint(x, y, direction));
        }
    }

    /**
     * Any existing entity with the same id is removed before the add, so World holds one entry per
     * player id. justJoined lets onPlayerMove place the player at its first reported point.
     */
    public final void onPlayerJoined(Player player) {
        updateGender(player);
        player.refreshLook();
        player.justJoined = true;
        Player old;
        if ((old = World.findPlayer(player.id)) != null)
            World.entities.removeElement(old);
        World.addPlayer(player);
    }

    /**
     * Gender comes from the value of the equip of type 50 and stays unchanged when no such equip
     * exists.
     */
    public static void updateGender(Player player) {
        ItemBase item;
        if ((item = ItemDb.findByType(player.equips, 50)) != null)
            player.gender = item.value;
    }

    /**
     * The selection is cleared even when the player is not found in World. Only the effect that
     * EffectManager finds for this player is removed from the list.
     */
    public static void onPlayerLeave(int playerId) {
        Player player;
        if ((player = World.findPlayer(playerId)) != null) {
            player.leave();
            player.removed = true;
            Effect effect;
            if ((effect = EffectManager.findByPlayer(playerId)) != null)
                effects.removeElement(effect);
        }
        if (selectedPlayer != null && selectedPlayer.id == playerId) {
            selectedPlayer = null;
            World.focused = null;
        }
    }

    /**
     * KeyHandler handles the key before the base screen does.
     */
    public final void handleKey(int key) {
        KeyHandler.getInstance().handle(key, this);
        super.handleKey(key);
    }

    /**
     * Blank text is dropped. Text that contains "dmw" goes privately to the selected player, or
     * nowhere if none is selected. Text that starts with "ptw" or "gjm" gets the selected player's
     * bubble lines appended and is sent privately: "ptw hi" with lines a and b becomes "ptw hi ( a
     * b).". If that player has no bubble, the text falls through to room chat.
     */
    public final void sendChat(String text) {
        if (text.trim().equals(""))
            return;
        if (text.indexOf("dmw") != -1) {
            if (selectedPlayer != null)
                Service.getInstance().sendPrivate(selectedPlayer.id, text);
            return;
        }
        if ((text.indexOf("ptw") == 0 || text.indexOf("gjm") == 0)
                && selectedPlayer != null) {
            String message = text;
            if (selectedPlayer.chatBubble != null
                    && selectedPlayer.chatBubble.lines != null) {
                message += " (";
                for (int i = 0; i < selectedPlayer.chatBubble.lines.length; i++) {
                    message += (" " + selectedPlayer.chatBubble.lines[i]);
                }
                message = message + ").";
                Service.getInstance().sendPrivate(selectedPlayer.id, message);
                return;
            }
        }
        RoomService.getInstance().chat(text);
    }

    /**
     * Chat is ignored on map type 24 and from players not found in World. The bubble is reused
     * when it exists, and only senders with ids below 2000000000 are logged to the message screen.
     */
    public static void onChat(int playerId, String text) {
        if (World.mapType == 24)
            return;
        Actor actor;
        if ((actor = World.findPlayer(playerId)) == null)
            return;
        if (actor.chatBubble == null) {
            actor.chatBubble = new ChatBubble(100, text);
        } else actor.chatBubble.setText(100, text);
        if (playerId < 2000000000) {
            MessageScreen.getInstance().addLine(actor.name
                    + ": " + text);
        }
    }

    /**
     * Requires an idle selected player of a different gender, and a gap of at least 50 tenths of a
     * second: with the last action at 1000, 1049 is refused and 1050 is accepted. Action code 101
     * is one of the values startInteraction switches on.
     */
    protected static void kissSelected() {
        if (selectedPlayer == null || selectedPlayer.action != 0) return;
        if (GameMidlet.player.gender == selectedPlayer.gender) {
            GameCanvas.showAlert("M\u00e0y b\u1ecb b\u00ea \u0111\u00ea ah.m\u00e0 h\u00f4n n\u00f3");
            return;
        }
        if (System.currentTimeMillis() / 100L - lastActionTime < 50L) {
            GameCanvas.showAlert("Kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ecbt nhi\u1ec1u qu\u00e1.");
            return;
        }
        lastActionTime = System.currentTimeMillis() / 100L;
        RoomService.getInstance().doAction(selectedPlayer.id, 101);
    }

    /**
     * Needs satiety of at least 10 and anger below 80, plus a selected player. It sends action
     * code 100.
     */
    protected static void loveSelected() {
        if (GameMidlet.stats.satiety < 10) {
            GameCanvas.showAlert("\u0110\u00f3i b\u1ee5ng q\u00faa.\u0110i t\u00ecm g\u00e1i fuck \u0111i.");
            return;
        }
        if (GameMidlet.stats.anger >= 80) {
            GameCanvas.showAlert("\u0110\u1eebng c\u00f3 h\u1ed5 b\u00e1o qu\u00e1.");
            return;
        }
        RoomService.getInstance()
                .doAction(selectedPlayer.id, 100);
    }

    /**
     * prices[0] is offered under the Gp label and prices[1] under vcoin. With both positive the
     * user picks one; with one positive a single yes option appears; with neither, only cancel is
     * shown. Nothing opens without a selected player.
     */
    public final void showBuyOptions(int itemId) {
        if (selectedPlayer == null)
            return;
        ItemBase item = ItemDb.getTemplate(itemId);
        BuyWithGpAction gpAction = new BuyWithGpAction(this, item);
        BuyWithVcoinAction vcoinAction = new BuyWithVcoinAction(this, item);
        Vector options = new Vector();
        String text;
        if (item.prices[0] > 0 && item.prices[1] > 0) {
            options.addElement(new Command("Gp", gpAction));
            options.addElement(new Command("vcoin", vcoinAction));
            text = "B\u1ea1n mu\u1ed1n mua v\u1eadt n\u00e0y b\u1eb1ng g\u00ec?";
        } else {
            text = "Mu\u1ed1n mua kh\u00f4ng m\u00e0y?";
            if (item.prices[0] > 0)
                options.addElement(new Command("C\u00f3", gpAction));
            if (item.prices[1] > 0)
                options.addElement(new Command("C\u00f3", vcoinAction));
        }
        options.addElement(GameCanvas.cancelCommand);
        GameCanvas.showConfirm(text, options);
    }

    /**
     * Refuses when the local player's money is zero or less. Otherwise it needs a selected player
     * to target.
     */
    protected static void sendPaidAction(int actionId) {
        if (GameMidlet.player.getMoney() <= 0) {
            GameCanvas.showAlert("C\u00f3 ti\u1ec1n l\u1ed3n \u0111\u00e2u");
            return;
        }
        RoomService.getInstance()
                .doAction(selectedPlayer.id, actionId);
    }

    /**
     * A result of -1 only shows the server text s. Any other result becomes the parameter of a
     * type 1 interaction.
     */
    public final void onFightResult(int fromId, int toId, int result, String s) {
        if (result == -1) {
            GameCanvas.showAlert(s);
            return;
        }
        startInteraction(1, fromId, toId, result);
    }

    /**
     * When the local player started the fight, valueType 1 updates money and valueType 2 updates
     * currencies[2]. The result is then passed on as the fight item id.
     */
    public final void onFightResultItem(int fromId, int toId, int result, String s, int value, int valueType) {
        if (result == -1) {
            GameCanvas.showAlert(s);
            return;
        }
        if (fromId == GameMidlet.player.id) {
            if (valueType == 1)
                GameMidlet.player.setMoney(value);
            else if (valueType == 2)
                GameMidlet.player.currencies[2] = value;
        }
        startInteraction(0, fromId, toId, result);
    }

    /**
     * Does nothing unless both players are in World. The two players are linked through targetId
     * and attackerId.
     */
    private void startInteraction(int type, int fromId, int toId, int param) {
        Player from = World.findPlayer(fromId);
        Player to;
        if ((to = World.findPlayer(toId)) == null || from == null)
            return;
        from.targetId = to.id;
        from.attackerId = from.id;
        to.attackerId = from.id;
        to.targetId = to.id;
        // A local initiator walks to a spot 15 pixels beside the target, on the side it comes
        // from: own x 100 against target x 200 gives 185, and own x 300 gives 215.
        if (fromId == GameMidlet.player.id) {
            GameMidlet.player.targetY = to.posY;
            int standX = GameMidlet.player.posX < to.posX ? to.posX - 15
                    : to.posX + 15;
            GameMidlet.player.targetX = standX;
            moveTo(standX, to.posY, GameMidlet.player.direction);
        }
        // A local receiver sends its current position with direction 0, or with Actor.altDirection
        // when the initiator's direction is 0.
        if (toId == GameMidlet.player.id)
            moveTo(GameMidlet.player.posX, GameMidlet.player.posY,
                    from.direction == 0 ? Actor.altDirection : 0);
        // Type 1 maps the result codes 100, 101, 0 and 102 to actions -2, 11, -3 and -6; other
        // codes leave the actions as they are. Code 100 also records lastLoveTime in seconds when
        // the local player takes part.
        if (type == 1) {
            switch (param) {
                case 100:
                    from.action = -2;
                    to.action = -2;
                    to.stepIndex = -1;
                    if (to.id == GameMidlet.player.id || from.id == GameMidlet.player.id)
                        Player.lastLoveTime = (int) (System.currentTimeMillis() / 1000L);
                    break;
                case 101:
                    from.action = 11;
                    to.action = 11;
                    to.stepIndex = -1;
                    break;
                case 0:
                    from.action = -3;
                    to.action = -3;
                    to.stepIndex = -1;
                    break;
                case 102:
                    from.action = -6;
                    to.action = -6;
                    to.stepIndex = -1;
                    break;
            }
        } else {
            // Type 0 sets the initiator to action 9 and the receiver to action 8, and stores param
            // as the receiver's fight item id.
            from.action = 9;
            to.action = 8;
            to.stepIndex = -1;
            to.fightItemId = param;
        }
        // Resetting shownGesture and gestureTick restarts the gesture animation of both players.
        to.shownGesture = to.gesture;
        to.gestureTick = 0;
        from.shownGesture = from.gesture;
        from.gestureTick = 0;
    }

    /**
     * An equip of the same type is swapped to the fight item in place.
     */
    public static void applyFightItem(Player player) {
        // The equip type comes from the template of fightItemId. When the player has no equip of
        // that type, a new Equip is added; either way, the look is refreshed.
        Equip equip;
        if ((equip = ItemDb.findEquipOfType(
                ItemDb.getTemplate(player.fightItemId).type, player.equips)) == null) {
            player.addEquip(new Equip((short) player.fightItemId));
        } else equip.itemId = (short) player.fightItemId;
        player.refreshLook();
    }

    /**
     * If the challenge list is not loaded yet, it is requested, the player is stored as selected,
     * openOnLoad is set and the call ends without challenging. Once loaded, a player already in
     * the list gets an alert instead of a second challenge.
     */
    public static void challengePlayer(Player player) {
        if (player == null)
            return;
        if (ChallengeList.entries == null) {
            ChallengeRequests.getInstance().load();
            GameScreen.selectedPlayer = player;
            ChallengeList.openOnLoad = 1;
            GameCanvas.startWaiting();
            return;
        }
        if (ChallengeList.find(player.id) != null) {
            GameCanvas.showAlert("Ng\u01b0\u1eddi n\u00e0y b\u1ea1n \u0111\u00e3 khi\u00eau chi\u1ebfn.");
        } else {
            RoomService.getInstance().challenge(player.id);
            GameCanvas.showAlert("\u0110\u00e3 g\u1eedi l\u1eddi khi\u00eau chi\u1ebfn. Xin ch\u1edd k\u1ebft q\u1ee7a " + player.name
                    + "  " + "\u0110\u1ed3ng \u00fd");
        }
    }

    /**
     * The request is queued in the message screen as a dialog, and the unread counter grows only
     * while that screen is not showing.
     */
    public final void onChallengeRequest(Player player) {
        ConfirmDialog dialog;
        (dialog = new ConfirmDialog(
                "Khi\u00eau Chi\u1ebfn",
                -2,
                new Command("\u0110\u1ed3ng \u00fd", new AcceptChallengeAction(this, player)), new Command(
                        "bu\u1ed3i th\u00e8m", new RejectChallengeAction(this, player)), false))
                .setText(player.name
                        + " mu\u1ed1n t\u00ecnh d\u1ee5c v\u1edbi b\u1ea1n, b\u1ea1n c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng?");
        MessageScreen.getInstance().addRequest(dialog);
        if (GameCanvas.currentScreen != MessageScreen.getInstance())
            unreadCount++;
    }

    /**
     * On acceptance, the player is added to ChallengeList only if that list is loaded. The World
     * instance is preferred over the passed object.
     */
    public static void onProposeReply(Player player, boolean accepted) {
        Player known;
        if (accepted) {
            if (ChallengeList.entries != null) {
                if ((known = World.findPlayer(player.id)) == null)
                    known = player;
                ChallengeList.getInstance().add(known);
            }
            GameCanvas.showAlert(player.name
                    + " \u0111\u00e3 ch\u1ea5p nh\u1eadn t\u00ecnh d\u1ee5c c\u00f9ng b\u1ea1n.");
        } else {
            GameCanvas.showAlert(player.name
                    + " kh\u00f4ng ch\u1ea5p nh\u1eadn y\u00eau c\u1ea7u t\u00ecnh d\u1ee5c b\u1ea1n c\u1ee7a b\u1ea1n.");
        }
    }

    /**
     * Requires a selected player; the waiting text is shown before the profile request is sent.
     */
    protected static void requestSelectedProfile() {
        GameCanvas.showWaitingText("\u0110\u1ee3i em t\u00ed \u0110\u1ea1i Ca ...");
        RoomService.getInstance().viewProfile(
                selectedPlayer.id);
    }

    /**
     * Changes reported for the local player are ignored. The look is refreshed even when the item
     * was not worn.
     */
    public static void onUnequip(int playerId, int itemId) {
        if (playerId == GameMidlet.player.id)
            return;
        Player player;
        Equip equip;
        if ((player = World.findPlayer(playerId)) != null) {
            if ((equip = ItemDb.findEquip(player.equips, itemId)) != null)
                player.equips.removeElement(equip);
            player.refreshLook();
        }
    }

    /**
     * Stores the ranks, then opens the ranking screen with this screen as its parent.
     */
    public final void updateRanking(int[] ranks) {
        RankingScreen.getInstance().setData(ranks);
        RankingScreen.getInstance().open(this);
    }

    /**
     * Storing the list before showProfile satisfies that method's need for GameMidlet.items when
     * showing the local player.
     */
    public final void setItemList(Vector items) {
        GameMidlet.items = items;
        showProfile(GameMidlet.player, GameMidlet.stats);
    }

    /**
     * Items of type -1 are pets: the current pet id removes the pet entity (when found) and sets
     * petId to -1, while any other id sets the new pet and requests a refresh. Other items toggle:
     * worn ones are removed, others are worn.
     */
    public static void onEquipChanged(int playerId, short itemId) {
        Player player;
        if ((player = World.findPlayer(playerId)) == null)
            return;
        if (ItemDb.getItem(itemId).type == -1) {
            if (player.petId == itemId) {
                Pet pet;
                if ((pet = World.findPet(
                        player.id)) != null) {
                    World.entities.removeElement(pet);
                    player.petId = -1;
                }
            } else {
                player.setPet(itemId);
                PlayerService.getInstance().refreshPlayer(player.id);
            }
        } else {
            Equip equip;
            if ((equip = ItemDb.findEquip(player.equips, itemId)) != null)
                player.equips.removeElement(equip);
            else
                player.wearEquip(new Equip(itemId));
            player.refreshLook();
        }
        // For the local player, an open TabScreen has its right command fired, the item list is
        // cleared so it must be fetched again, and the wait ends.
        if (playerId == GameMidlet.player.id) {
            if (GameCanvas.currentScreen == TabScreen.getInstance()) {
                TabScreen.getInstance().rightCommand.listener
                        .onAction();
            }
            GameMidlet.items = null;
            GameCanvas.endWaiting();
        }
    }

    /**
     * A copy of the player takes name, money, id, pet and status, plus the equips whose item is
     * known and is not of type 30, 40 or 50, so the source's own list is left as it is.
     */
    public final void showProfile(Player source, Stats stats) {
        Player copy;
        (copy = new Player()).name = source.name;
        copy.setMoney(source.getMoney());
        copy.id = source.id;
        copy.petId = source.petId;
        copy.status = source.status;
        for (int i = 0; i < source.equips.size(); i++) {
            Equip equip =
                    (Equip) source.equips.elementAt(i);
            ItemInfo item;
            if ((item = ItemDb.getItem(equip.itemId)) != null) if (item.type != 30 && item.type != 40 && item.type != 50)
                copy.addEquip(equip);
        }
        Vector equipEntries = new Vector();
        Vector dropCommands = new Vector();
        // For the local player, dropCommands holds one entry per equip in the same order, null for
        // locked types, so each index lines up with equipEntries. The "Bay" label is also shown
        // only for unlocked types.
        for (int i = 0; i < copy.equips.size(); i++) {
            Equip equip;
            ItemInfo item = ItemDb.getItem((equip = (Equip) copy.equips
                    .elementAt(i)).itemId);
            if (copy.id == GameMidlet.player.id) {
                Command drop = null;
                if (!ItemDb.isLocked(item.type))
                    drop = new Command("B\u1ecf", new DropEquipAction(this, item, equip));
                dropCommands.addElement(drop);
            }
            String label = "";
            if (copy.id == GameMidlet.player.id && !ItemDb.isLocked(item.type))
                label = "Bay";
            equipEntries.addElement(new EquipEntry(this, label,
                    new EquipAction(this, copy.id, item, equip), item,
                    equip,
                    i));
        }
        // The pet entry is appended after the equips and has no matching drop command.
        if (copy.petId != -1) {
            ItemInfo petItem = ItemDb.getItem(copy.petId);
            equipEntries.addElement(new PetEntry(this, "Bay",
                    new PetAction(this, copy), petItem, copy));
        }
        Vector infoEntries = new Vector();
        infoEntries.addElement(createProfileEntry(source));
        infoEntries.addElement(new StatsEntry(this, "",
                new StatsAction(this), stats));
        Vector itemEntries =
                new Vector();
        Vector itemDropCommands = new Vector();
        // The item tab is only built for the local player. GameMidlet.items must already be
        // loaded, for example by setItemList.
        if (GameMidlet.player.id == source.id) {
            for (int i = 0; i < GameMidlet.items.size(); i++) {
                Equip equip = (Equip) GameMidlet.items
                        .elementAt(i);
                ItemInfo item = ItemDb.getItem(equip.itemId);
                itemDropCommands.addElement(new Command("B\u1ecf", new DropItemAction(this,
                        item, equip)));
                itemEntries.addElement(new ItemEntry(this, "S\u1eed d\u1ee5ng",
                        new UseItemAction(this, equip), item, equip, i));
            }
        }
        // The first two content slots are left null, and the info entries are passed separately.
        // Only the local player gets the fourth tab and the drop commands for tabs 2 and 3.
        TabScreen.getInstance().profileMode = true;
        if (GameMidlet.player.id == source.id) {
            String[] titles = {
                    "ZoomBie",
                    "Th\u00f4ng S\u1ed1 ZoomBie",
                    "Trang B\u1ecb", "V\u0169 kh\u00ed"
            };
            Vector[] contents = new Vector[4];
            contents[2] = equipEntries;
            contents[3] = itemEntries;
            TabScreen.getInstance().setTabs(titles, contents, infoEntries);
            TabScreen.getInstance().setCommands(dropCommands, 2);
            TabScreen.getInstance().setCommands(itemDropCommands, 3);
        } else {
            String[] titles = { "ZoomBie", "Th\u00f4ng S\u1ed1 ZoomBie",
                    "Trang B\u1ecb" };
            Vector[] contents = new Vector[3];
            contents[2] = equipEntries;
            TabScreen.getInstance().setTabs(titles, contents, infoEntries);
        }
        // show runs only when TabScreen is not already current, so an open profile is refilled in
        // place.
        if (GameCanvas.currentScreen != TabScreen.getInstance())
            TabScreen.getInstance().show();
    }

    /**
     * filled = percent * width / 100, clamped to between 0 and width. With a 54-pixel image, width
     * is 50: 60 gives 30, 150 gives 75 and clamps to 50, and -10 gives -5 and clamps to 0. A
     * one-pixel marker is drawn at the end of the fill.
     */
    public static void drawBar(Graphics graphics, String label, int x, int y, int percent) {
        graphics.drawImage(GameScreen.barImage, 40, y + 2, 0);
        int width = GameScreen.barImage
                .getWidth() - 4;
        int filled;
        if ((filled = percent * width / 100) > width)
            filled = width;
        if (filled < 0)
            filled = 0;
        Fonts.normal.drawString(graphics, label, 2, y - 2, 0);
        Painter.fillRect(42, y + 4, filled, 4, 47084, graphics);
        Painter.fillRect(42, y + 5, filled, 1, 8575990, graphics);
        Painter.fillRect(filled + 42, y + 4, 1,
                4, 13379, graphics);
        Fonts.normal.drawString(graphics, String.valueOf(percent), width + 2 + 60, y - 1, 1);
    }

    /**
     * detailId takes priority for the label; otherwise only the local player gets the upgrade
     * label. currencies[2] of -1 leaves the vcoin part out, and the text width is measured once
     * for the TextLine.
     */
    public static Command createProfileEntry(Player player) {
        String label = "";
        if (player.detailId != -1) {
            label = "Chi ti\u1ebft";
        } else if (player.id == GameMidlet.player.id) {
            label = "N\u00e2ng c\u1ea5p kho \u0111\u1ed3";
        }
        String text = "T\u00e0i kho\u1ea3n USD: " + GameCanvas.formatNumber(player.getMoney());
        if (player.currencies[2] != -1)
            text = text + " - " + GameCanvas.formatNumber(player.currencies[2]) + "vcoin";
        TextLine line = new TextLine(text, Fonts.normal.getWidth(text));
        Pet pet = World.findPet(player.id);
        return new ProfileEntry(label, new ProfileAction(player),
                player, pet, line);
    }

    /**
     * Only a positive change gets a "+", since negative numbers already carry "-": 40 to 45 shows
     * "+5", and 45 to 40 shows "-5". Nothing is shown when the values are equal.
     */
    private static void showDelta(int oldValue, int newValue) {
        if (oldValue != newValue)
            GameCanvas.addFlyingText((newValue - oldValue > 0 ? "+" : "") + (newValue - oldValue),
                    GameMidlet.player.posX, GameMidlet.player.posY - 40,
                    -1, 0, -1);
    }

    /**
     * For the local player, the six deltas are shown before GameMidlet.stats is replaced, so they
     * compare the old values with the new ones. For others, the wait ends: -1 shows an alert, and
     * an unknown player shows nothing.
     */
    public final void showPlayerInfo(int playerId, Stats stats) {
        if (playerId == GameMidlet.player.id) {
            showDelta(GameMidlet.stats.experience,
                    stats.experience);
            showDelta(GameMidlet.stats.health,
                    stats.health);
            showDelta(GameMidlet.stats.anger,
                    stats.anger);
            showDelta(GameMidlet.stats.charm,
                    stats.charm);
            showDelta(GameMidlet.stats.strength,
                    stats.strength);
            showDelta(GameMidlet.stats.satiety,
                    stats.satiety);
            GameMidlet.stats = stats;
        } else {
            GameCanvas.endWaiting();
            if (playerId == -1) {
                GameCanvas.showAlert("Kh\u00f4ng th\u1ec3 xem th\u00f4ng tin c\u1ee7a ng\u01b0\u1eddi n\u00e0y.");
                return;
            }
            Player player;
            if ((player = World
                    .findPlayer(playerId)) != null)
                showProfile(player, stats);
        }
    }

    /**
     * Packages are filtered by category in list order, and each entry gets its index within the
     * filtered list.
     */
    public final void openShop(String title, int category) {
        Vector packages = new Vector();
        for (int i = 0; i < ItemDb.packages.size(); i++) {
            ShopPackage pack;
            if ((pack = (ShopPackage) ItemDb.packages.elementAt(i))
                    .category == category) {
                packages.addElement(pack);
            }
        }
        Vector entries = new Vector();
        for (int i = 0; i < packages.size(); i++) {
            ShopPackage pack = (ShopPackage) packages
                    .elementAt(i);
            entries.addElement(new PackageEntry(this, "", new PackageAction(this, pack), pack,
                    i));
        }
        TabScreen.getInstance().show();
        TabScreen.getInstance().setTabs(new String[] { title }, new Vector[] { entries }, null);
    }

    protected final void confirmBuyPackage(ShopPackage pack) {
        GameCanvas.showConfirm(
                "Mu\u1ed1n mua kh\u00f4ng m\u00e0y?", new BuyPackageAction(this, pack));
    }

    /**
     * -1 signals a failed purchase. Category 5 also triggers a player refresh, and money is
     * updated only when the package is found.
     */
    public static void onBuyPackage(short packageId, int money) {
        GameCanvas.endWaiting();
        if (packageId == -1) {
            GameCanvas.showAlert("Giao ph\u1ed1i kh\u00f4ng th\u00e0nh c\u00f4ng.");
            return;
        }
        ShopPackage pack;
        if ((pack = ShopPackage.find(ItemDb.packages, packageId)) != null) {
            if (pack.category == 5)
                PlayerService.getInstance().refreshPlayer(GameMidlet.player.id);
            GameMidlet.player.setMoney(money);
        }
    }

    /**
     * Returns early, without ending the wait, if TabScreen is already current. Given ids are
     * looked up directly in ItemDb.items; otherwise every item of the category with any positive
     * price is listed. Category 99 uses a different button label, and the tab opens only when
     * there are entries.
     */
    public final void openItemList(int category, String title, short[] itemIds, int shopId, String[] extras) {
        if (GameCanvas.currentScreen == TabScreen.getInstance())
            return;
        ItemInfo item;
        Vector items = new Vector();
        if (itemIds != null && itemIds.length != 0) {
            for (int i = 0; i < itemIds.length; i++) {
                items.addElement(ItemDb.items[itemIds[i]]);
            }
        } else {
            for (int i = 0; i < ItemDb.items.length; i++) {
                if ((item = ItemDb.items[i]) != null && (item.prices[0] > 0 || item.prices[1] > 0) && category == item.category) {
                    items.addElement(item);
                }
            }
        }
        Vector entries = new Vector();
        for (int i = 0; i < items.size(); i++) {
            ItemInfo shopItem =
                    (ItemInfo) items.elementAt(i);
            entries.addElement(new ShopItemEntry(this, category == 99 ? "Quay s\u1ed1" : "Mua", new ShopItemAction(this, category,
                    shopId, shopItem, extras, i), shopItem, i, shopId));
        }
        if (entries.size() > 0) {
            TabScreen.getInstance().show();
            TabScreen.getInstance().setTabs(new String[] { title }, new Vector[] { entries }, null);
        }
        GameCanvas.endWaiting();
    }

    /**
     * The status goes to the local player or to a World player; unknown ids are ignored.
     */
    public static void onStatusChanged(int playerId, byte status) {
        Player player;
        if (playerId == GameMidlet.player.id) {
            GameMidlet.player.status = status;
        } else if ((player = World.findPlayer(playerId)) != null) {
            player.status = status;
        }
    }

    /**
     * One command per label, each carrying its index i together with the request and target ids.
     */
    public final void showOptions(int requestId, int targetId, String text, String[] labels) {
        Vector options = new Vector();
        for (int i = 0; i < labels.length; i++) {
            options.addElement(new Command(labels[i],
                    new OptionAction(this, requestId, targetId, i)));
        }
        GameCanvas.showConfirm(text, options);
    }

    /**
     * Sends the action code through Service.
     */
    static void sendAction(GameScreen screen, int action) {
        Service.getInstance().sendAction(action);
    }

}
