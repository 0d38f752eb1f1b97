package unnamed;

/**
 * The three amounts of a customer's bar chart (HorizontalRectView), each drawn against the largest.
 */
public class RectChartData {

    public final double value1;
    public final double value2;
    public final double value3;

    public RectChartData(double value1, double value2, double value3) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public double getValue1() {
        return value1;
    }

    public double getValue2() {
        return value2;
    }

    public double getValue3() {
        return value3;
    }
}
