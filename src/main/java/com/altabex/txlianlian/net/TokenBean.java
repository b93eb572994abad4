/*
 * Plain public-field holder for a token reply: access and refresh tokens, an expiry value and two
 * product counts.
 */
package com.altabex.txlianlian.net;

public class TokenBean {

    /**
     * access_token: "<ACCESS_TOKEN>"
     * expires_in: 20731886
     * refresh_token: "<REFRESH_TOKEN>"
     * developingProductCount: 1
     * publishedProductCount: 0
     */

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public int developingProductCount;
    public int publishedProductCount;
}
