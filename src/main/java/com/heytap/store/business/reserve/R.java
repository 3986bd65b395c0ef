package com.heytap.store.business.reserve;

/**
 * Reserve模块字符序列资源
 */
public final class R {
    private R() {
    }

    /**
     * 字符序列资源
     */
    public static final class string{
        private string(){
        }
    }
}
