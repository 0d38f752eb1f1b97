/*
 * Consumption summary amounts, all doubles: total deducted, product deducted, card item deducted,
 * and the sale and single amounts for medicine and for product. Each has a getter and setter that
 * only read or write it, and no total is computed from the parts here.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudConsumeSummaryRes {
    private double deductAmt;

    private double productDeductAmt;

    /**
     * medicineSaleAmt, cardItemDeductAmt and medicineSingleAmt are public, so they can also be
     * read or written directly without the accessors; the other amounts are private.
     */
    public double medicineSaleAmt;

    private double productSaleAmt;

    public double cardItemDeductAmt;

    public double medicineSingleAmt;
    public double getMedicineSingleAmt() {
        return medicineSingleAmt;
    }

    public void setMedicineSingleAmt(double medicineSingleAmt) {
        this.medicineSingleAmt = medicineSingleAmt;
    }

    /**
     * productSingleAmt is declared after the medicineSingleAmt accessors, and that placement does
     * not affect its use.
     */
    private double productSingleAmt;

    public double getCardItemDeductAmt() {
        return cardItemDeductAmt;
    }

    public double getDeductAmt() {
        return deductAmt;
    }

    public double getMedicineSaleAmt() {
        return medicineSaleAmt;
    }

    public double getProductDeductAmt() {
        return productDeductAmt;
    }

    public double getProductSaleAmt() {
        return productSaleAmt;
    }

    public double getProductSingleAmt() {
        return productSingleAmt;
    }

    public void setCardItemDeductAmt(double cardItemDeductAmt) {
        this.cardItemDeductAmt = cardItemDeductAmt;
    }

    public void setDeductAmt(double deductAmt) {
        this.deductAmt = deductAmt;
    }

    public void setMedicineSaleAmt(double medicineSaleAmt) {
        this.medicineSaleAmt = medicineSaleAmt;
    }

    public void setProductDeductAmt(double productDeductAmt) {
        this.productDeductAmt = productDeductAmt;
    }

    public void setProductSaleAmt(double productSaleAmt) {
        this.productSaleAmt = productSaleAmt;
    }

    public void setProductSingleAmt(double productSingleAmt) {
        this.productSingleAmt = productSingleAmt;
    }

}
