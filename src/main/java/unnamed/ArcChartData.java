package unnamed;

/**
 * The five amounts of a customer's arc chart (CustInfoArcView), each drawn as its share of their
 * sum.
 */
public class ArcChartData {

    public final double value1;
    public final double value2;
    public final double value3;
    public final double value4;
    public final double value5;

    public ArcChartData(double value1, double value2, double value3, double value4, double value5) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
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

    public double getValue4() {
        return value4;
    }

    public double getValue5() {
        return value5;
    }
}
