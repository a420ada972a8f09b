/*
 * Actor for each avatar, holding identity, equipment, currencies, a walking path and short-lived
 * animation timers. Only remote players take targets from the PathPoint queue, and only once they
 * reach their current target. Each update moves at most 4 pixels per axis toward the target, ends
 * a timed action and counts down the chat and emotion timers. paint draws the figure from flat
 * rectangles, with body and leg colours taken from worn equipment by refreshLook.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public class Player extends Actor {
    public int id, action, gender, status, petId = -1, detailId = -1;
    public Vector equips = new Vector();
    public int[] currencies = new int[3];
    public int targetX, targetY, prevDirection, gesture, shownGesture, gestureTick, moveState, stepIndex;
    public boolean justJoined, removed;
    public Vector path = new Vector();
    public int targetId, attackerId, fightItemId, emotion, emotionTime;
    public static int lastLoveTime;
    private int money;
    int bodyColor, legColor;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPosition(int x, int y) {
        // Setting the target as well keeps update from walking the player back toward an old
        // target.
        posX = targetX = x;
        posY = targetY = y;
    }

    public void setEmotion(byte emotion) {
        this.emotion = emotion;
        // update takes one off per call and paint shows the icon while the value is positive, so
        // it stays for 60 updates.
        emotionTime = 60;
    }

    public void setGesture(int gesture) {
        this.gesture = gesture;
    }

    public void addEquip(Equip equip) {
        equips.addElement(equip);
    }

    public void wearEquip(Equip equip) {
        // Removes the equip of the same item type that ItemDb finds among the worn ones, if any,
        // so the new equip takes its place.
        equips.removeElement(ItemDb.findEquipOfType(ItemDb.getItem(equip.itemId).type, equips));
        addEquip(equip);
    }

    public void setPet(int itemId) {
        // Removes any existing pet entity of this player from the world before the new one is
        // added.
        leave();
        petId = itemId;
        World.entities.addElement(new Pet(this, itemId));
    }

    public void refreshLook() {
        bodyColor = look(10);
        legColor = look(20);
    }

    private int look(int type) {
        ItemInfo item = ItemDb.findByType(equips, type);
        // Colour comes from the item id with every channel raised to at least 0x40. For example,
        // id 1 gives 0x3f1f7f | 0x404040 = 0x7f5f7f. Without an item of that type the colour is
        // grey.
        return item == null ? 0x808080 : (item.id * 0x3f1f7f | 0x404040) & 0xffffff;
    }

    public void leave() {
        World.entities.removeElement(World.findPet(id));
    }

    public void update() {
        // A remote player pops the next waypoint only on arrival; when the path is empty,
        // moveState becomes -3.
        if (this != GameMidlet.player && posX == targetX && posY == targetY) {
            if (path.size() > 0) {
                PathPoint point = (PathPoint) path.elementAt(0);
                path.removeElementAt(0);
                targetX = point.x;
                targetY = point.y;
                direction = point.direction;
            } else {
                moveState = -3;
            }
        }
        posX += Math.max(-4, Math.min(4, targetX - posX));
        posY += Math.max(-4, Math.min(4, targetY - posY));
        // Action 8 adds one Effect when stepIndex is -1 and then sets it to 0. Any other non-zero
        // action resets to 0 on the 31st update, when stepIndex first exceeds 30.
        if (action == 8) {
            if (stepIndex == -1) {
                stepIndex = 0;
                GameScreen.effects.addElement(new Effect(this));
            }
        } else if (action != 0 && ++stepIndex > 30) {
            action = 0;
            stepIndex = 0;
        }
        // The bubble's lines are dropped once its time counts down to zero.
        if (chatBubble != null && --chatBubble.time <= 0)
            chatBubble.lines = null;
        emotionTime--;
        gestureTick++;
    }

    public void paint(Graphics g) {
        // While an action runs, x shifts by 0 or 3 every two steps: stepIndex 0 and 1 give 0, 2
        // and 3 give 3.
        int x = posX + (action != 0 ? stepIndex / 2 % 2 * 3 : 0);
        // A shown gesture bobs up by 3 pixels every three ticks until gestureTick reaches 20.
        int y = posY - (shownGesture > 0 && gestureTick < 20 ? gestureTick / 3 % 2 * 3 : 0);
        Painter.fillRect(x - 5, y - 42, 10, 12, gender == 2 ? 0xffb0d0 : 0xb0c0ff, g);
        Painter.fillRect(x - 6, y - 30, 12, 16, bodyColor, g);
        Painter.fillRect(x - 6, y - 14, 12, 14, legColor, g);
        // Status dot is green for 0, red for 1 and grey for any other value.
        Painter.fillRect(x + 8, y - 42, 4, 4, status == 0 ? 0x00ff00 : status == 1 ? 0xff0000 : 0x808080, g);
        if (emotionTime > 0)
            g.drawRegion(GameScreen.iconImage, emotion * 16, 0, 16, 16, 0, x, y - 44, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
