/*
 * Single shared entry point that forwards chat actions to the message service looked up through
 * the alias router when the instance is built. Both public methods do nothing when that lookup
 * yielded null, so callers get no error or feedback if the service is absent.
 */
package app.bridge;

import com.heytap.store.message.service.IMessageService;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;

public class ChatHelper {

   /**
    * Built eagerly at class load, so the service lookup below runs once per process.
    */
   private static final ChatHelper instance = new ChatHelper();
   private String tokenKey = "token";
   private String ssoIdKey = "ssoid";
   private String custSourceKey = "cust_source";
   private String custMediumKey = "cust_medium";
   private String sourceValue = "";
   private String mediumValue = "";
   private String extraValue = "";
   private IMessageService messageService = HTAliasRouter.getInstance().getService(IMessageService.class);

   private ChatHelper() {
   }

   public static ChatHelper getInstance() {
      return instance;
   }

   /**
    * 进入聊天界面
    */

   public void openChat(String url) {
      if (messageService != null) {
         // The second argument is always passed as an empty string.
         messageService.openZCChat(url, "");
      }
   }

   /**
    * 发送订单卡片
    */
   public void shareOrderCard(String orderInfo) {
      if (messageService != null) {
         messageService.sendOrderCard(orderInfo);
      }
   }
}
