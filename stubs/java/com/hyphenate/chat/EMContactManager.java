// Stands in for the Hyphenate chat SDK's EMContactManager (com.hyphenate.chat): the blacklist, kept on the device.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EMContactManager {
    private final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        blackList.add(username);
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        blackList.remove(username);
    }
}
