package com.zenmerix.mvvm.base;

/**
 * The outcome of a request as posted to a LiveData: success with its data, an error (server code
 * and message, or empty for a transport failure), or an empty first page.
 */
public abstract class StateBean {

    public static class SuccessState<T> extends StateBean {
        public final T t;

        public SuccessState(T t) {
            this.t = t;
        }
    }

    public static class ErrorState<T> extends StateBean {
        /**
         * "" for a transport failure.
         */
        public final String code;
        public final String msg;
        public final T data;

        public ErrorState() {
            this("", "", null);
        }

        public ErrorState(String code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static class EmptyState extends StateBean {
    }
}
