/*
 * An empty FileProvider subclass that inherits all of its sharing behavior unchanged.
 */
package com.ixvera.partypark.utils;

import androidx.core.content.FileProvider;

public class TencentFileProvider extends FileProvider {
}
