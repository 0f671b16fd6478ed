/*
 * Declares SoundInteractor with no fields or methods, so it holds no state.
 */
package com.cyvivo.driverconsole.activities.sound;

public class SoundInteractor {


}
