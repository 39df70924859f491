// Mode 1 of JsInitWebViewClient (a df.h owner), which the app does not use, moved out of the build
// unchanged (from shouldOverrideUrlLoading).
            // Passes the URL to the owner's a.C and returns true, so this view does not navigate
            // itself.
            case 1:
                ((df.h) owner).a.C.loadUrl(webResourceRequest.getUrl().toString());
                return true;
