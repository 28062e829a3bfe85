// Stand-in for Appodeal's LoadingError.
package com.appodeal.ads;

public enum LoadingError {
    NoFill, InternalError, RequestError, TimeoutError, IncorrectCreative, ConnectionError
}
