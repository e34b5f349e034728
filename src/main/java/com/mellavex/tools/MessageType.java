package com.mellavex.tools;

/**
 * Message kinds a dialog can show; DialogTypeSwitchMap gives each one its own case number.
 */
public enum MessageType
{
    Error,
    OK,
    Question,
    Warning, Stop;

}
