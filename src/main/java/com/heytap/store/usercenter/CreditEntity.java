package com.heytap.store.usercenter;

/** The signed-in user's store credit: the balance of points. */
public class CreditEntity {
    private int amount;

    public CreditEntity(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
