/*
 * Carries the loaded account list to subscribers; the list is held as it was passed, not copied.
 */
package com.telritra.android.maker.event;

import com.telritra.android.maker.data.bean.recharge.Account;

import java.util.List;

/**
 * 账户余额已加载
 */
public class AccountListEvent {
    public List<Account> accounts;

    public AccountListEvent(List<Account> accounts) {
        this.accounts = accounts;
    }
}
