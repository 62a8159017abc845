package com.ixvera.partypark.base;

import java.io.Serializable;

/**
 * Base of the app's data beans.
 */
public class BasicBean implements Serializable {
}
