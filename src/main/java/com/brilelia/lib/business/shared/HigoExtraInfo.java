/*
 * Serializable holder for three tax figures: a float rate and two long fee amounts. Each is read
 * and written only through plain getters and setters, with no checks and no value derived from
 * another.
 */
package com.brilelia.lib.business.shared;

import java.io.Serializable;

public class HigoExtraInfo implements Serializable {
    private long final_tax_fee;

    public float getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(float pTax_rate) {
        tax_rate = pTax_rate;
    }

    public long getOriginal_tax_fee() {
        return original_tax_fee;
    }

    public void setOriginal_tax_fee(long pOriginal_tax_fee) {
        original_tax_fee = pOriginal_tax_fee;
    }

    public long getFinal_tax_fee() {
        return final_tax_fee;
    }

    public void setFinal_tax_fee(long pFinal_tax_fee) {
        final_tax_fee = pFinal_tax_fee;
    }

    private float tax_rate;
    private long original_tax_fee;
}
