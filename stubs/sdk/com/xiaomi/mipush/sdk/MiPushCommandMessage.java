// Stand-in for the Xiaomi MiPush SDK, written from this project's callers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 命令（register、set-alias 等）的结果；resultCode 0 为成功 */
public class MiPushCommandMessage implements Serializable {
    private String command;
    private ArrayList<String> commandArguments = new ArrayList<>();
    private long resultCode;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        if (commandArguments != null) {
            this.commandArguments.addAll(commandArguments);
        }
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
