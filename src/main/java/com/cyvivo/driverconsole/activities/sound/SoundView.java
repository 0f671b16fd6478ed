/*
 * Declares SoundView as an interface with no methods, so implementers owe nothing.
 */
package com.cyvivo.driverconsole.activities.sound;

public interface SoundView {

}
