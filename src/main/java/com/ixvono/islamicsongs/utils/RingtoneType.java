/*
 * Kinds of ringtone target that SongUtils.setRingtone switches on.
 */
package com.ixvono.islamicsongs.utils;

public enum RingtoneType {

    RINGTONE_DEFAULT,
    RINGTONE_PERSON,
    RINGTONE_ALARM,
    RINGTONE_MESSAGE,
}
