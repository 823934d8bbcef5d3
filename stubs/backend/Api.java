// Part of the backend stand-in (see BackendServer): one handler per API name.
package backend;

import java.util.HashMap;
import java.util.Map;

final class Api {
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final Map<String, Handler> handlers = new HashMap<>();

    static {
        AccountApis.register(handlers);
        ShopApis.register(handlers);
        SettingsApis.register(handlers);
        PgsApis.register(handlers);
        MallApis.register(handlers);
        CartApis.register(handlers);
        OrderApis.register(handlers);
        CouponApis.register(handlers);
        LessonApis.register(handlers);
        LiveApis.register(handlers);
        SignUpApis.register(handlers);
        ChatApis.register(handlers);
        ShareApis.register(handlers);
    }

    private Api() { }

    static Object handle(String name, Call call) throws Exception {
        Handler handler = handlers.get(name);
        if (handler == null) {
            throw new ApiException("没有这个接口：" + name);
        }
        return handler.handle(call);
    }
}
