// Stand-in for LWUIT's Command, which no registry serves: a named action.
package com.sun.lwuit;

public class Command {

    private final String commandName;

    public Command(String commandName) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return commandName;
    }
}
