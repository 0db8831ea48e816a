/*
 * Result callback: one method gets the parsed response, the other an error message.
 */
package com.dalviria.otheraps;

public interface MoreAppsCallback {

    void  onMoreAppsCallbackResponse(MoreAppsResposne response);
    void onMoreAppsCallbackFailure(String error);

}
