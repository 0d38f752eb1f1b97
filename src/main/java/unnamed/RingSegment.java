package unnamed;

/**
 * One coloured arc of RingChartView: where it starts and how far it sweeps, in degrees from
 * twelve o'clock.
 */
public class RingSegment {
    public int color;
    public float startAngle;
    public float sweepAngle;
}
