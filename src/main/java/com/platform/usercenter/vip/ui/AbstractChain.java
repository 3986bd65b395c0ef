package com.platform.usercenter.vip.ui;

/**
 * One link of a chain of pop-ups shown one after another: a link does its work in execute() and
 * calls doNext() when it is done, which runs the next link. release() drops the rest of the chain.
 */
public abstract class AbstractChain {

    private AbstractChain mNext;

    public AbstractChain(AbstractChain next) {
        mNext = next;
    }

    public abstract void execute();

    protected void doNext() {
        if (mNext != null) {
            mNext.execute();
        }
    }

    public void release() {
        if (mNext != null) {
            mNext.release();
            mNext = null;
        }
    }
}
