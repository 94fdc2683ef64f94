public final class Projectile {
    public int posX;
    public int posY;
    public int dir;
    public int delay;
    public int cursor;
    public int shotCount;
    public int maxDelay;
    public int reload;
    public boolean active;
    public int target;

    /** Creates an empty projectile slot with default sentinel values. */
    public Projectile() {
        posX = -1;
        posY = -1;
        dir = -1;
        delay = -1;
        cursor = -1;
        shotCount = -1;
        maxDelay = -1;
        reload = -1;
        active = false;
        target = -1;
    }

    /**
     * Activates this projectile at the given position.
     * Timing fields are derived from rndSrc.
     *
     * @param rndSrc  value from which the timing fields are derived
     * @param startX  starting X position
     * @param startY  starting Y position
     */
    public final void spawn(int rndSrc, int startX, int startY) {
        posX = startX;
        posY = startY;
        dir = 0;
        delay = rndSrc % 10 + 1;
        cursor = 0;
        maxDelay = rndSrc % 10 + 1;
        reload = maxDelay;
        active = true;
        target = -1;
    }

    /** Deactivates this projectile and clears the assigned target reference. */
    public final void deactivate() {
        active = false;
        target = -1;
    }
}
