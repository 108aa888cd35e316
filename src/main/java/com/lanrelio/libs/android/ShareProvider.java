/*
 * Subclasses FileProvider without changes, giving this library its own provider class.
 */
package com.lanrelio.libs.android;

import androidx.core.content.FileProvider;

public class ShareProvider extends FileProvider {
}
