package com.torrevik.chip;

/** Where a chip's logic runs. */
public enum ChipSide {
    /** Runs only on the physical client. */
    CLIENT,
    /** Authoritative logic; hooks fire on the server. */
    SERVER
}
