/*
 * Button sets a dialog can offer; DialogTypeSwitchMap assigns each one its own case number.
 */
package com.mellavex.tools;

public enum DialogButtons
{
    AbortRetryIgnore,
    OK,
    OKCancel,
    RetryCancel,    
    YesNo,
    YesNoCancel; 
}
