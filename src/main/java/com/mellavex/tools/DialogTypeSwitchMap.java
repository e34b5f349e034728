/*
 * Maps each MessageType and DialogButtons constant, by ordinal, to a fixed case number starting at
 * 1, so branching code does not depend on declaration order. Both tables are filled once in the
 * static initializer when the class is first used. Any slot that gets no assignment keeps 0.
 */
package com.mellavex.tools;

// Ordinal lookup tables used when switching over MessageType and DialogButtons.
 class DialogTypeSwitchMap
{
    /**
     * Sized from values() so every constant has a slot. The result here is [1, 2, 3, 5, 4] for
     * Error, OK, Question, Warning, Stop: Warning at ordinal 3 gets 5 and Stop at ordinal 4 gets
     * 4.
     */
    static  final  int[] messageTypeCases = new int[MessageType.values().length];
    static  final  int[] dialogButtonsCases;
    static{
        // Each store has its own try, so a NoSuchFieldError for one constant that the loaded enum
        // lacks leaves the other entries set; the missing slot stays 0.
        try{
            messageTypeCases[MessageType.Error.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored){}
        try{
            messageTypeCases[MessageType.OK.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored){}
        try{
            messageTypeCases[MessageType.Question.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored){}
        try{
            messageTypeCases[MessageType.Stop.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored){}
        try{
            messageTypeCases[MessageType.Warning.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored){}
        // In declaration order this yields [6, 1, 2, 5, 3, 4]; for example, AbortRetryIgnore at
        // ordinal 0 maps to 6.
        dialogButtonsCases = new int[DialogButtons.values().length];
        try{
            dialogButtonsCases[DialogButtons.OK.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored){}
        try{
            dialogButtonsCases[DialogButtons.OKCancel.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored){}
        try{
            dialogButtonsCases[DialogButtons.YesNo.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored){}
        try{
            dialogButtonsCases[DialogButtons.YesNoCancel.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored){}
        try{
            dialogButtonsCases[DialogButtons.RetryCancel.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored){}
        try{
            dialogButtonsCases[DialogButtons.AbortRetryIgnore.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored){}
    }
}
