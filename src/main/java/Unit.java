/**
 * Holds one unit on a grid. init sets its type and position, resets health to 100, action to 4 and
 * frame to 0, and fills fixed slot and timer values. updateIndex packs the position into a
 * row-major cell number 16 columns wide, so x 3, y 2 gives 35; after changing x or y, call it
 * again to keep index in step.
 */
public final class Unit {
    public byte type;
    public int x;
    public int y;
    public int index;
    public byte[] slots;
    public int action;
    public int frame;
    public int health;
    public boolean dead;
    public int[] timers;
    public int counter;
    public int target;
    public int targetId;
    public boolean flag;

    public Unit() {
        slots = new byte[] {-1, -1, -1};
        timers = new int[] {-1, -1, -1};
        counter = 0;
        target = -1;
        targetId = -1;
        flag = false;
    }

    public final void init(byte newType, int tx, int ty) {
        type = newType;
        x = tx;
        y = ty;
        updateIndex();
        action = 4;
        frame = 0;
        health = 100;
        dead = false;
        targetId = -1;
        slots[0] = 1;
        slots[1] = 2;
        slots[2] = 1;
        timers[0] = 200;
        timers[1] = -1;
        timers[2] = -1;
    }

    public final void updateIndex() {
        index = x + y * 16;
    }
}
