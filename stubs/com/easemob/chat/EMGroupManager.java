// Replacement for the Easemob chat SDK's EMGroupManager (not served by any registry): the app has no group chats,
// so there are no groups to load.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }
}
