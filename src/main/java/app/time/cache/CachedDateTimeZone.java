package app.time.cache;

/**
 * CachedDateTimeZone caches an underlying DateTimeZone, acting as a proxy.
 */
public class CachedDateTimeZone extends org.joda.time.DateTimeZone {

    /**
     * The default cache size is 512. */
    private static final int cacheMask;

    static {
        // ONE stays null, and the size falls back to 512, when the property is absent, cannot be
        // parsed as an integer, or reading it throws SecurityException.
        Integer ONE = null;
        try {
            ONE = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException ignored) {}
        int cacheSize;
        if (ONE == null) {
            cacheSize = 512;
        } else {
            // round the configured size up to a power of two
            int bits = 0;
            // This counts bits until the size reaches a power of two. For example, 100 gives
            // remaining 99, seven loop passes and a size of 128, while 512 stays 512. A configured
            // value of 1 or less gives a single slot.
            for (int remaining = ONE - 1; remaining > 0; remaining >>= 1) {
                bits++;
            }
            cacheSize = 1 << bits;
        }
        // Because the size is a power of two, key & cacheMask works as a modulo. With 512, the
        // mask is 511.
        cacheMask = cacheSize - 1;
    }

    /**
     * Returns a cached DateTimeZone wrapping the given zone.
     *
     * @param zone  the zone to cache, not null
     * @return the cached zone
     */
    public static CachedDateTimeZone of(org.joda.time.DateTimeZone zone) {
        // A zone that is already a CachedDateTimeZone is returned as it is, not wrapped a second
        // time.
        return zone instanceof CachedDateTimeZone ? (CachedDateTimeZone) zone: new CachedDateTimeZone(zone);
    }

    /** The originating zone that is being cached.
     */
    private final org.joda.time.DateTimeZone zone;

    /**
     * There is one slot per masked 2^32 ms block key. Two blocks that map to the same slot
     * overwrite each other.
     */
    private final transient CachedInfo[] infoCache = new CachedInfo[cacheMask + 1];

    /** Constructor.
     * 
     * @param zone the zone to cache, not null
     */
    private CachedDateTimeZone(org.joda.time.DateTimeZone zone) {
        super(zone.getID());
        this.zone = zone;
    }
    
    private CachedInfo createInfo(long millis) {
        // This clears the low 32 bits to get the block that holds millis. For example,
        // 0x1_2345_6789 gives a start of 0x1_0000_0000 and an end of 0x1_FFFF_FFFF.
        long periodStart = millis & (~0xFFFFFFFFL);
        CachedInfo info = new CachedInfo(zone, periodStart);
        long end = periodStart | 0xFFFFFFFFL;
        CachedInfo chain = info;
        // The loop adds one CachedInfo for each later value that zone.nextTransition returns inside the block.
        // It stops when it returns its input unchanged or a value past end.
        for (;;) {
            long next = zone.nextTransition(periodStart);
            if (next == periodStart || next > end) {
                break;
            }
            periodStart = next;
            chain = (chain.next = new CachedInfo(zone, periodStart));
        }
        
        return info;
    }

    @Override
    public String getNameKey(long millis) {
        return getInfo(millis).getName(millis);
    }

    @Override
    public int getOffset(long millis) {
        return getInfo(millis).getOffset(millis);
    }

    @Override
    public int getStandardOffset(long millis) {
        return getInfo(millis).getStandardOffset(millis);
    }

    private CachedInfo getInfo(long millis) {
        // The key is the high 32 bits, the same bits createInfo keeps in startTime. A slot hit is
        // confirmed by comparing the head's high bits. Negative keys still mask to a valid index.
        int key = (int) (millis >> 32);
        CachedInfo info = infoCache[key & cacheMask];
        if (info == null || (int) (info.startTime >> 32) != key) {
            infoCache[key & cacheMask] = (info = createInfo(millis));
        }
        return info;
    }

    @Override
    public boolean isFixed() {
        return zone.isFixed();
    }

    @Override
    public long nextTransition(long instant) {
        return zone.nextTransition(instant);
    }

    @Override
    public long previousTransition(long instant) {
        return zone.previousTransition(instant);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode delegate to the wrapped zone, so two wrappers of equal zones are
        // equal to each other.
        if (this == obj) {
            return true;
        }
        if (obj instanceof CachedDateTimeZone) {
            return zone.equals(((CachedDateTimeZone) obj).zone);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return zone.hashCode();
    }

    private static final class CachedInfo {
        public final long startTime;
        public final org.joda.time.DateTimeZone zone;
        CachedInfo next;

        CachedInfo(org.joda.time.DateTimeZone zone, long startTime) {
            this.startTime = startTime;
            this.zone = zone;
        }
        
        /**
         * This walks the chain to the last link whose startTime is at or before millis. That link
         * fetches its value from zone at its own startTime on first use and keeps it.
         */
        public String getName(long millis) {
            final CachedInfo next = this.next;
            if (next != null && millis >= next.startTime) {
                return next.getName(millis);
            }
            if (cachedName == null) {
                cachedName = zone.getNameKey(startTime);
            }
            return cachedName;
        }
        
        public int getOffset(long millis) {
            final CachedInfo next = this.next;
            if (next != null && millis >= next.startTime) {
                return next.getOffset(millis);
            }
            // Integer.MIN_VALUE marks a value not yet fetched. A real getOffset result equal to it would
            // be fetched again on every call.
            if (offset == Integer.MIN_VALUE) {
                offset = zone.getOffset(startTime);
            }
            return offset;
        }
        
        public int getStandardOffset(long millis) {
            final CachedInfo next = this.next;
            if (next != null && millis >= next.startTime) {
                return next.getStandardOffset(millis);
            }
            if (standardOffset == Integer.MIN_VALUE) {
                standardOffset = zone.getStandardOffset(startTime);
            }
            return standardOffset;
        }

        private int standardOffset = Integer.MIN_VALUE;
        private int offset = Integer.MIN_VALUE;
        private String cachedName;
    }

}
