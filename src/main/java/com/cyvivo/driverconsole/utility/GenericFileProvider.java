/*
 * Subclasses FileProvider with no changes, keeping all of its behaviour under its own class name.
 */
package com.cyvivo.driverconsole.utility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
