/*
 * Stand-in for the maker's back-end (which can't be had here): a small bridge that hands one
 * request of the JDK HttpServer to a jakarta-servlet handler (here engine.io-server, whose Jetty
 * glue is not served). The request and response are dynamic proxies that answer the servlet
 * methods the handler calls (method, query, headers, body, attributes, status, content type,
 * writer and output stream, and async start and completion for long polling); the response is
 * sent when the handler returns, or, once async is started, when the handler completes it or
 * its timeout runs out.
 */
package io.galnovio.backend;

import com.sun.net.httpserver.HttpExchange;
import jakarta.servlet.AsyncContext;
import jakarta.servlet.AsyncEvent;
import jakarta.servlet.AsyncListener;
import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ServletBridge {

    interface Handler {
        void handle(HttpServletRequest request, HttpServletResponse response) throws IOException;
    }

    private final HttpExchange exchange;
    private final byte[] body;
    private final Map<String, Object> attributes = new HashMap<>();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
    private final CountDownLatch completed = new CountDownLatch(1);
    private final List<AsyncListener> listeners = new ArrayList<>();
    private int status = 200;
    private AsyncContext async;
    private long timeout = 30_000;

    private ServletBridge(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
    }

    /** Runs the handler on this exchange and sends what it answered. */
    static void serve(HttpExchange exchange, Handler handler) throws IOException {
        ServletBridge bridge = new ServletBridge(exchange);
        HttpServletRequest request = proxy(HttpServletRequest.class, bridge::request);
        HttpServletResponse response = proxy(HttpServletResponse.class, bridge::response);
        try {
            handler.handle(request, response);
            if (bridge.async != null) {
                bridge.awaitCompletion();
            }
            bridge.send();
        } finally {
            exchange.close();
        }
    }

    private void awaitCompletion() {
        try {
            if (!completed.await(timeout, TimeUnit.MILLISECONDS)) {
                for (AsyncListener listener : new ArrayList<>(listeners)) {
                    listener.onTimeout(new AsyncEvent(async));
                }
                // When no listener completes the context, this stub waits once more and then sends
                // what was written with the current status, whereas a container performs an error
                // dispatch with status 500.
                completed.await(timeout, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException | IOException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void send() throws IOException {
        writer.flush();
        byte[] bytes = out.toByteArray();
        // Nothing reaches the client before the handler returns or completes, unlike a container,
        // which can commit the response earlier when its buffer fills or is flushed.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private Object request(String method, Object[] args) {
        switch (method) {
            case "getMethod":
                return exchange.getRequestMethod();
            case "getQueryString":
                return exchange.getRequestURI().getRawQuery();
            case "getHeader":
                return exchange.getRequestHeaders().getFirst((String) args[0]);
            case "getHeaderNames":
                return Collections.enumeration(exchange.getRequestHeaders().keySet());
            case "getHeaders": {
                List<String> values = exchange.getRequestHeaders().get((String) args[0]);
                return Collections.enumeration(values == null ? Collections.<String>emptyList() : values);
            }
            case "getContentLength":
                return body.length;
            case "getInputStream":
                return input(new ByteArrayInputStream(body));
            case "getAttribute":
                return attributes.get((String) args[0]);
            case "setAttribute":
                attributes.put((String) args[0], args[1]);
                return null;
            case "isAsyncSupported":
                return true;
            case "isAsyncStarted":
                return async != null;
            case "startAsync":
                async = proxy(AsyncContext.class, this::asyncContext);
                return async;
            case "getAsyncContext":
                return async;
            default:
                // Any other request method, such as getParameter or getRequestURI, throws
                // UnsupportedOperationException in this stub, whereas a servlet container
                // implements every HttpServletRequest method.
                throw new UnsupportedOperationException("HttpServletRequest." + method);
        }
    }

    private Object response(String method, Object[] args) throws IOException {
        switch (method) {
            case "setStatus":
                status = (Integer) args[0];
                return null;
            case "setContentType":
                exchange.getResponseHeaders().set("Content-Type", (String) args[0]);
                return null;
            case "addHeader":
                exchange.getResponseHeaders().add((String) args[0], (String) args[1]);
                return null;
            case "setContentLength":
            // Both calls are ignored here, unlike a servlet container, where they set the
            // Content-Length header and the response encoding; this stub always writes UTF-8 and
            // takes the length from the buffered bytes.
            case "setCharacterEncoding":
                return null;
            case "getWriter":
                return writer;
            case "getOutputStream":
                return output();
            default:
                // Other response methods, such as setHeader or sendError, throw here instead of
                // acting as in a container.
                throw new UnsupportedOperationException("HttpServletResponse." + method);
        }
    }

    private Object asyncContext(String method, Object[] args) {
        switch (method) {
            case "addListener":
                listeners.add((AsyncListener) args[0]);
                return null;
            case "setTimeout":
                timeout = (Long) args[0];
                return null;
            case "complete":
                completed.countDown();
                return null;
            default:
                throw new UnsupportedOperationException("AsyncContext." + method);
        }
    }

    private static ServletInputStream input(InputStream in) {
        return new ServletInputStream() {
            @Override
            public int read() throws IOException {
                return in.read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return in.read(b, off, len);
            }

            @Override
            public boolean isFinished() {
                try {
                    return in.available() == 0;
                } catch (IOException e) {
                    return true;
                }
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                throw new UnsupportedOperationException();
            }
        };
    }

    private ServletOutputStream output() {
        return new ServletOutputStream() {
            @Override
            public void write(int b) {
                writer.flush();
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                writer.flush();
                out.write(b, off, len);
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setWriteListener(WriteListener writeListener) {
                throw new UnsupportedOperationException();
            }
        };
    }

    private interface Answer {
        Object answer(String method, Object[] args) throws IOException;
    }

    private static <T> T proxy(Class<T> type, Answer answer) {
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                default:
                    return answer.answer(method.getName(), args);
            }
        };
        return type.cast(Proxy.newProxyInstance(ServletBridge.class.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
