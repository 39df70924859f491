package tasks;

import android.accounts.Account;

import com.pelrotro.droid.MainActivity;

import java.util.HashMap;

import messaging.MethodResult;

/**
 * Work that must stay off the main thread, picked by kind. Kind 16 is ifp_account_manager's
 * getToken: it fetches the auth token of the first account of the app's account type (blocking,
 * hence this thread) and replies {token, accountType}, as the account chooser's result (request
 * 109117) does.
 */
public final class BackgroundTask implements Runnable {
    public final MainActivity activity;
    public final Account[] accounts;
    public final MethodResult result;
    public final int kind;

    public BackgroundTask(MainActivity activity, Account[] accounts, MethodResult result,
            int kind) {
        this.activity = activity;
        this.accounts = accounts;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        String accountType = activity.myViewBoardPackage;
        Account account = null;
        for (Account candidate : accounts) {
            if (accountType.equals(candidate.type)) {
                account = candidate;
                break;
            }
        }
        if (account == null) {
            result.error("error", "No account", null);
            return;
        }
        String token = null;
        try {
            // The token type is the account type; null when the authenticator needs the user.
            token = activity.accountManager.blockingGetAuthToken(account, accountType, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (token == null) {
            result.error("error", "account token not found", null);
            return;
        }
        HashMap map = new HashMap<>();
        map.put("token", token);
        map.put("accountType", accountType);
        result.success(map);
    }
}
