// Stand-in for the TopOn SDK's ad error.
package com.anythink.core.api;

public class AdError {
    final String code;
    final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ",desc:" + desc;
    }
}
