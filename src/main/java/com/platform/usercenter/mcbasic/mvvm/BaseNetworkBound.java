/*
 * Wraps a ProtocolCommand: the constructor runs its handle() at once on the main thread, and
 * asLiveData passes on the command's own LiveData, so observers see each stage the command sets.
 */
package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.protocol.ProtocolCommand;

/**
 * Starts a protocol command at once and hands out its result.
 */
public class BaseNetworkBound<ResultType, Command extends ProtocolCommand<ResultType>> {

    private final Command command;

    @MainThread
    public BaseNetworkBound(Command command) {
        this.command = command;
        command.handle();
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return command.asLiveData();
    }
}
