/*
 * Turns push strings into status-bar notifications through a single shared instance.
 * sendSimpleNotification and sendPlatformNotification split the push at ",push_v2:" into display
 * text and a JSON alarm payload, may download an alarm image into a folder under external storage,
 * and fill a custom RemoteViews layout. sendOrdinaryNotification reads a title and body from JSON
 * instead. Each sender raises the shared counter num and uses it as the notification id, creates
 * the high-importance "notification_simple" channel on Android O and later, and attaches a
 * broadcast PendingIntent aimed at NotificationBroadcastReceiver. The senders also share the
 * NotificationManager, one reusable Intent and one pre-O builder, and an exception thrown before
 * notify drops the push without any notice.
 */
package com.in05.link.CCTV.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.AlarmPushType.PushType;
import com.in05.link.CCTV.bean.FaceCompare.FaceCompareMessageList;
import com.in05.link.CCTV.bean.GeTuiAlarmPushImg;
import com.in05.link.CCTV.broadcast.NotificationBroadcastReceiver;

import java.util.List;

import org.json.JSONObject;

public class NotificaitonUtils {
    /**
     * volatile makes the fully built instance visible to other threads under the double-checked
     * locking in getInstance.
     */
    private volatile static NotificaitonUtils sInstance;
    private NotificaitonUtils() {
    }
    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance. Later calls return the stored instance without locking.
     */
    public static NotificaitonUtils getInstance() {
        if (sInstance == null) {
            synchronized (NotificaitonUtils.class) {
                if (sInstance == null) {
                    sInstance = new NotificaitonUtils();
                }
            }
        }

        return sInstance;
    }

    public static final String DEFAULT = "default";
    /**
     * IMPORTANCE is the value each sender passes as the channel's name when it creates
     * "notification_simple".
     */
    public static final String IMPORTANCE = "importance";
    public static final String LOW = "low";
    public static final String MEDIA = "media";
    public static final String CRITICAL = "critical";
    public static final String ACTION_SIMPLE = "com.android.peter.notificationdemo.ACTION_SIMPLE";
    public static final String ACTION_DELETE = "com.android.peter.notificationdemo.ACTION_DELETE";

    private NotificationManager mNM;
    /**
     * Shared id counter for all three senders. It is raised just before a post, so every posted
     * notification gets a new id and does not replace an earlier one.
     */
    public int num = 0;
    /**
     * One Intent is reused by every sender. Each call sets its action and overwrites the
     * "AlarmPushMessage" extra before wrapping it in a PendingIntent.
     */
    private Intent intent;
    private Intent deleteIntent;

    /**
     * Created once for the pre-O path of sendSimpleNotification and refilled with the new image
     * and text on each call.
     */
    private RemoteViews remoteViews;
    /**
     * Set only by sendPlatformNotification. A null value after the parsing block means no view was
     * built for the current push.
     */
    private RemoteViews customView;
    /**
     * Shared by the pre-O path of all three senders. Each sender sets only some properties, so any
     * it leaves alone keep the values from the previous build.
     */
    private Notification.Builder builder2;

    /**
     * Computed when the singleton is constructed, so MyApplication.getContext() must already be
     * usable at the first getInstance call. The trailing "/" lets a file name be appended
     * directly.
     */
    private String  notificationImgPath =  Environment.getExternalStorageDirectory().toString()  +"/"+ MyApplication.getContext().getPackageName()+ "/NotificationImg/";

    /**
     * Expects `data` as "<summary text>,push_v2:<JSON>". `str[0]` becomes the notification text
     * and `str[1]` is parsed as the alarm payload. Without the separator, `str[1]` throws, and the
     * catch below drops the push. Nothing is posted unless the image URL is non-empty and the
     * download succeeds.
     */
    public synchronized void sendSimpleNotification(Context context, String data) {
        try {
            String [] str = data.split(",push_v2:");
            // Only img_url is read from the parsed payload. The raw JSON in str[1] is what gets
            // forwarded to the receiver later.
            GeTuiAlarmPushImg tuiAlarmPushImg = CommUtils.getInstant().getGson().fromJson(str[1], GeTuiAlarmPushImg.class);
            String url = tuiAlarmPushImg.getImg_url();

            if (url == null || url.length() ==0){
                return;
            }
            // The last "/" segment becomes the local file name, so "a/b/c.jpg" gives "c.jpg". A
            // URL of just "/" splits into an empty array, which makes fileName null and the path
            // end in "null".
            String[] imgArray = url.split("/");

            String fileName = imgArray.length>0 ? imgArray[imgArray.length-1]:null;

            String filePath =notificationImgPath+fileName;

            final Boolean[] boolTemp = {false};

             // The call's boolean result decides whether to continue. On false the method returns
             // before num changes, so a failed download uses up no id.
             boolTemp[0] = NetUtils.downloadImg(url, filePath);

            if (boolTemp[0]==false){
               return;
            }

            num++;

            // Fetched once from the application context and then reused by all senders.
            if (mNM == null) {
                mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }

            // The channel is recreated on every call under the same id. Only the first creation
            // fixes settings such as vibration and lights for that id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("notification_simple",IMPORTANCE , importance);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                long[] vibrate = new long[]{100, 200, 300, 400};
                mChannel.setVibrationPattern(vibrate);
                if (!mChannel.canBypassDnd()) {//a new channel does not bypass DND yet, so request it
                    mChannel.setBypassDnd(true);//可设置是否允许该通道在手机开启免打扰模式时通过
                }
                if (mChannel.canShowBadge()) {
                    mChannel.setShowBadge(true);
                }
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                mNM.createNotificationChannel(mChannel);
            }


            if (intent==null){
                intent = new Intent(context, NotificationBroadcastReceiver.class);
            }
            // Intent categories form a set, so adding the launcher category on each call still
            // leaves a single entry.
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction("Activity_Message_Action");
            // The receiver gets the raw alarm JSON without the summary text in str[0].
            intent.putExtra("AlarmPushMessage",str[1]);

            // Each notification uses its id as the request code, so it gets its own
            // `PendingIntent` and tapping it delivers its own "AlarmPushMessage".
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, num, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // Before O, the shared builder is used, and the bitmap is decoded from the downloaded
            // file separately for the big picture, the large icon and the custom view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                bigPictureStyle.setBigContentTitle("Big picture style notification ~ Expand title");
                bigPictureStyle.setSummaryText("Demo for big picture style notification ! ~ Expand summery");
                bigPictureStyle.bigPicture(PhotoUtils.getBitmapFormPath(MyApplication.getContext(), filePath ));
                if (builder2 == null) {
                    builder2 = new Notification.Builder(context);
                }
                builder2.setSmallIcon(R.mipmap.icon2x);
                builder2.setAutoCancel(true);
                builder2.setContentIntent(pendingIntent);
                builder2.setContentTitle("Simple notification"+num);
                builder2.setContentText("Demo for simple notification !"+num);
                builder2.setDefaults(Notification.DEFAULT_ALL);
                builder2.setLargeIcon(PhotoUtils.getBitmapFormPath(MyApplication.getContext(), filePath));
                builder2.setStyle(bigPictureStyle);

                if (remoteViews == null) {
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);
                }
                remoteViews.setImageViewBitmap(R.id.iv_content, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), filePath));
                remoteViews.setTextViewText(R.id.ordinary_tv_summery, str[0]);

                Notification notification = builder2.build();

                // These assignments after build() make the custom layout appear both collapsed and
                // expanded in place of the style set above. setContent only affects later builds
                // of builder2.
                notification.bigContentView = remoteViews;
                notification.contentView = remoteViews;
                builder2.setContent(remoteViews);

                // Using num as the id keeps each alarm as its own entry. Posting with an id that
                // is still shown would replace that notification.
                mNM.notify(num, notification);

            }else {

                // A new view is built for each post, so `customView` keeps the alarm layout.
                RemoteViews simpleView = new RemoteViews(context.getPackageName(),R.layout.custom_view_layout);
                simpleView.setImageViewBitmap(R.id.iv_content, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), filePath));
                simpleView.setTextViewText(R.id.ordinary_tv_summery,str[0]);

                // The channel id must match the one created above, because on O and later a
                // notification posted to a channel that does not exist is not shown.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple");
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setSmallIcon(R.mipmap.icon2x);
                builder.setContentTitle("Simple notification"+num);
                builder.setContentText(str[0]);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                builder.setLargeIcon(PhotoUtils.getBitmapFormPath(MyApplication.getContext(), filePath));
                // The collapsed form shows the title and str[0]. The custom layout with the
                // picture appears only when the notification is expanded.
                builder.setCustomBigContentView(simpleView);
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                builder.setVibrate(new long[]{100,200,300,400});
                mNM.notify(num, builder.build());
            }


            //每50条清除一次
            if (num > 50 && num % 50 == 0) {
                // The first clear happens at num 100, since 50 fails num > 50, and then again at
                // 150, 200 and so on. num is not reset afterwards.
                mNM.cancelAll();
                System.gc();
            }
        }catch (Exception e){
            // Every failure lands here, including a push without the separator, bad JSON or a
            // failed bitmap decode. The push is dropped with no log.
            System.gc();
        }
    }


    /**
     * 清除所有通知栏信息
     * @param nm
     */
    public void clearAllNotification(NotificationManager nm) {
        // Cancels every notification this app has posted through the given manager. num keeps its
        // value, so later ids continue from where they were.
        nm.cancelAll();
    }

    /**
     * Posts a temperature or face/plate alarm using the attendance layout. str[0] must be a JSON
     * array of message entries, and str[1] a JSON object holding main_type, sub_type, chn and
     * img_url. Only main_type 7 or 9 with a known sub_type builds a view, and anything else
     * returns without posting or raising num.
     */
    public synchronized void sendPlatformNotification(Context context, String data) {
        try {
        String [] str = data.split(",push_v2:");
        // Clearing here makes each push start from a fresh layout, with no visibility or color
        // carried over from the previous push.
        customView = null;

        // If the split does not give exactly two parts, the block is skipped and nothing is
        // posted.
        if (str.length == 2) {
            // A payload without "main_type" skips view filling and is not posted.
            if (str[1]!=null && str[1].contains("main_type")) {
                // The contains check above is only a quick string test. A payload that merely
                // mentions "main_type" still reaches Gson here and can fail there.
                PushType pushType = CommUtils.getInstant().getGson().fromJson(str[1], PushType.class);

                if (pushType.getMain_type() == 7 || pushType.getMain_type() == 9){
                    //温度大屏接送message处理
                    String temp = "{\"messageList\":" + str[0] + "}";
                    // Because str[0] is wrapped as {"messageList": str[0]}, it must be a JSON
                    // array. For example, "[{...}]" becomes an object whose messageList holds one
                    // entry.
                    FaceCompareMessageList response = CommUtils.getInstant().getGson().fromJson(temp,FaceCompareMessageList.class);
                    // Created anew for each push, because it is cleared at the start of this method.
                    if (customView == null) {
                        customView = new RemoteViews(context.getPackageName(), R.layout.custom_view_attendance_layout);
                    }

                    List<FaceCompareMessageList.MessageList> messageList = response.getMessageList();

                    // With a missing or empty list, no title or text is set, but customView
                    // already exists, so a notification with only the image part is still posted.
                    if (messageList != null && messageList.size()>0) {
                        if (pushType.getMain_type() == 7) {
                            String title = "";
                            if (pushType.getSub_type() == 0) {
                                title = UIUtils.getString(R.string.TK_TemThresholdWarn);
                            } else if (pushType.getSub_type() == 1) {
                                title = UIUtils.getString(R.string.TK_TemThresholdAlarm);
                            } else if (pushType.getSub_type() == 4) {
                                title = UIUtils.getString(R.string.TK_TemDiffWarn);
                            } else if (pushType.getSub_type() == 5) {
                                title = UIUtils.getString(R.string.TK_TemperatureDifferenceAlarm);
                            } else if (pushType.getSub_type() == 6) {
                                title = UIUtils.getString(R.string.TK_FaceHighTempAlarm);
                            } else if (pushType.getSub_type() == 7) {
                                title = UIUtils.getString(R.string.TK_TempRangeAlarm);
                            } else if (pushType.getSub_type() == 8) {
                                title = UIUtils.getString(R.string.TK_FaceAlarm);
                            } else if (pushType.getSub_type() == 9) {
                                title = UIUtils.getString(R.string.TK_HumanoidAlarm);
                            } else if (pushType.getSub_type() == 10) {
                                title = UIUtils.getString(R.string.TK_VehicleAlarm);
                            } else if (pushType.getSub_type() == 11) {
                                title = UIUtils.getString(R.string.TK_FaceLowTempAlarm);
                            } else if (pushType.getSub_type() == 12) {
                                title = UIUtils.getString(R.string.TK_NormalFaceTemperatureAlarm);
                            } else if (pushType.getSub_type() == 13) {
                                title = UIUtils.getString(R.string.TK_TempRiseWarning);
                            } else if (pushType.getSub_type() == 14) {
                                title = UIUtils.getString(R.string.TK_TempRiseAlarm);
                            } else {
                                // An unknown temperature sub_type returns here, before num is
                                // raised or anything is posted. The main_type 9 chain below does
                                // the same.
                                return;
                            }

                            customView.setTextViewText(R.id.tv_title, title);
                        } else if (pushType.getMain_type() == 9) {
                            String title = "";
                            if (pushType.getSub_type() == 0) {
                                title = UIUtils.getString(R.string.TK_RegistPersonnelAlarm);
                            } else if (pushType.getSub_type() == 1) {
                                title = UIUtils.getString(R.string.TK_StrangerAlarm);
                            } else if (pushType.getSub_type() == 2) {
                                title = UIUtils.getString(R.string.TK_AlarmWithoutMask);
                            } else if (pushType.getSub_type() == 3) {
                                title = UIUtils.getString(R.string.TK_WearMaskAlarm);
                            } else if (pushType.getSub_type() == 4) {
                                title = UIUtils.getString(R.string.TK_RegisterLicensePlate);
                            } else if (pushType.getSub_type() == 5) {
                                title = UIUtils.getString(R.string.TK_UnregisteredLicensePlate);
                            } else {
                                return;
                            }

                            customView.setTextViewText(R.id.tv_title, title);

                            // Speech for main_type 9 happens once per push and uses the title
                            // only. It runs when the background-audio setting is the string
                            // "true".
                            if (CommUtils.getInstant().getBackgroundPushAudio().equals("true")) {
                                TextToSpeechUtils.getInstant().startAuto(title);
                            }
                        }
                        // Every entry writes to the same text views, so the last entry's values
                        // are what is shown. For main_type 7, speech runs once per entry, so two
                        // entries give two startAuto calls.
                        for (int i = 0; i < messageList.size(); i++) {
                            FaceCompareMessageList.MessageList message = messageList.get(i);
                            if (pushType.getMain_type() == 7) {
                                customView.setViewVisibility(R.id.tv_Content_2, View.VISIBLE);
                                customView.setViewVisibility(R.id.tv_Content_3, View.VISIBLE);
                                float tempValue = message.getTemp_value();

                                String state = "";

                                // Sub_types 8, 11 and 12 get a state label. Any other sub_type,
                                // such as 0, leaves state empty, so the text ends in "°C ()".
                                if (pushType.getSub_type() == 8) {
                                    state = UIUtils.getString(R.string.TK_OverTemperature);
                                    customView.setTextColor(R.id.tv_Content_2, Color.parseColor("#e52e2e"));
                                    customView.setTextColor(R.id.tv_Content_3, Color.parseColor("#e52e2e"));
                                } else if (pushType.getSub_type() == 11) {
                                    state = UIUtils.getString(R.string.TK_LowTemperature);
                                    customView.setTextColor(R.id.tv_Content_2, Color.parseColor("#FF8C00"));
                                    customView.setTextColor(R.id.tv_Content_3, Color.parseColor("#FF8C00"));
                                } else if (pushType.getSub_type() == 12) {
                                    state = UIUtils.getString(R.string.TK_Abnormal);
                                    customView.setTextColor(R.id.tv_Content_2, Color.parseColor("#FF8C00"));
                                    customView.setTextColor(R.id.tv_Content_3, Color.parseColor("#FF8C00"));
                                } else {
                                    customView.setTextColor(R.id.tv_Content_2, Color.parseColor("#FF8C00"));
                                    customView.setTextColor(R.id.tv_Content_3, Color.parseColor("#FF8C00"));
                                }

                                // String.format uses the default locale, so 36.54 prints as
                                // "36.5", or with a comma as the decimal separator in some
                                // locales.
                                customView.setTextViewText(R.id.tv_Content_2, UIUtils.getString(R.string.TK_Temperature) + ":" + String.format("%.1f", tempValue) + "\u00b0C (" + state + ")");
                                // A temp_unit of 1 replaces the Celsius text just set with the
                                // value from UIUtils.getFahrenheit. Speech uses the same unit as
                                // the text.
                                if (message.getTemp_unit() == 1) {
                                    customView.setTextViewText(R.id.tv_Content_2, UIUtils.getString(R.string.TK_Temperature) + ":" + String.format("%.1f", UIUtils.getFahrenheit(tempValue)) + "℉ (" + state + ")");
                                    if (CommUtils.getInstant().getBackgroundPushAudio().equals("true")) {
                                        TextToSpeechUtils.getInstant().startAuto(state + " " + String.format("%.1f", UIUtils.getFahrenheit(tempValue)) + "℉");
                                    }
                                } else {
                                    if (CommUtils.getInstant().getBackgroundPushAudio().equals("true")) {
                                        TextToSpeechUtils.getInstant().startAuto(state + " " + String.format("%.1f", tempValue) + "\u00b0C");
                                    }
                                }
                                customView.setTextViewText(R.id.tv_Content_3, UIUtils.getString(R.string.TK_TimeSelect) + ":" + message.getTime());
                            } else if (pushType.getMain_type() == 9) {
                                customView.setViewVisibility(R.id.tv_Content_2, View.VISIBLE);
                                customView.setViewVisibility(R.id.tv_Content_3, View.VISIBLE);
                                // `tv_Content_1` is only set for sub-type 0. For other sub-types
                                // it is hidden.
                                if (pushType.getSub_type() == 0) {
                                    customView.setViewVisibility(R.id.tv_Content_1, View.VISIBLE);
                                    // An empty name shows the stranger label in place of "name:".
                                    if (message.getName().length() == 0) {
                                        customView.setTextViewText(R.id.tv_Content_1, UIUtils.getString(R.string.TK_Stranger));
                                    } else {
                                        customView.setTextViewText(R.id.tv_Content_1, UIUtils.getString(R.string.TK_PersonName) + ":" + message.getName());
                                    }
                                } else {
                                    customView.setViewVisibility(R.id.tv_Content_1, View.GONE);
                                }
                                // The channel shown comes from the payload's chn, not from the
                                // message entry, so it is the same for every entry.
                                customView.setTextViewText(R.id.tv_Content_2, UIUtils.getString(R.string.TK_Channel) + ":" + pushType.getChn());
                                customView.setTextViewText(R.id.tv_Content_3, UIUtils.getString(R.string.TK_TimeSelect) + ":" + message.getTime());
                            }
                        }
                    }

                    // The image is used only when img_url contains ".jpg" or ".png" anywhere.
                    // "x.jpg?s=1" passes, while "x.jpeg" or "x.JPG" hide the image.
                    if (pushType.getImg_url()==null || !(pushType.getImg_url().contains(".jpg") || pushType.getImg_url().contains(".png") )){
                        customView.setViewVisibility(R.id.img_attendance,View.GONE);
                    }else {
                        String url = pushType.getImg_url();

                        String[] imgArray = url.split("/");

                        String fileName = imgArray.length>0 ? imgArray[imgArray.length-1]:null;

                        String filePath =notificationImgPath+fileName;

                        final Boolean[] boolTemp = {false};

                        // A failed download hides the image, but the alarm is still posted with
                        // its text.
                        boolTemp[0] = NetUtils.downloadImg(url, filePath);

                        if (boolTemp[0] == true){
                            customView.setViewVisibility(R.id.img_attendance,View.VISIBLE);
                            customView.setImageViewBitmap(R.id.img_attendance,PhotoUtils.getBitmapFormPath(MyApplication.getContext(), filePath ));
                        }else {
                            customView.setViewVisibility(R.id.img_attendance,View.GONE);
                        }

                    }

                }
            }
        }

        // Pushes that did not fill the view are not posted.
        if (customView == null) {
            return;
        }

        // Incremented for every push that reaches here.
        num++;

        if (mNM == null) {
            mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The channel setup matches sendSimpleNotification, with the same id, so both post to one
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("notification_simple", IMPORTANCE, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            long[] vibrate = new long[]{100, 200, 300, 400};
            mChannel.setVibrationPattern(vibrate);
            if (!mChannel.canBypassDnd()) {//a new channel does not bypass DND yet, so request it
                mChannel.setBypassDnd(true);//可设置是否允许该通道在手机开启免打扰模式时通过
            }
            if (mChannel.canShowBadge()) {
                mChannel.setShowBadge(true);
            }
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mNM.createNotificationChannel(mChannel);
        }


        if (intent == null) {
            intent = new Intent(context, NotificationBroadcastReceiver.class);
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction("Activity_Message_Action");
        // The separator is present here, since the view was filled.
        intent.putExtra("AlarmPushMessage", str[1]);

        // The request code is num, as in sendSimpleNotification, so each alarm keeps its own
        // extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, num, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Before O, the layout is set as contentView after build. The big picture style carries no
        // picture here, so the expanded form has no image of its own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();

            if (builder2 == null) {
                builder2 = new Notification.Builder(context);
            }
            builder2.setSmallIcon(R.mipmap.icon2x);
            builder2.setAutoCancel(true);
            builder2.setContentIntent(pendingIntent);
            builder2.setDefaults(Notification.DEFAULT_ALL);
            builder2.setStyle(bigPictureStyle);

            Notification notification = builder2.build();

            notification.contentView = customView;
            builder2.setContent(customView);
            mNM.notify(num, notification);

        } else {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple");
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setSmallIcon(R.mipmap.icon2x);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            // setContent makes the attendance layout the collapsed view on O and later. No title
            // or text is set, so the layout alone carries the content.
            builder.setContent(customView);
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            builder.setVibrate(new long[]{100, 200, 300, 400});
            mNM.notify(num, builder.build());
        }

        //每50条清除一次
        if (num > 50 && num % 50 == 0) {
            // num is shared, so pushes from all senders count toward this threshold. For example,
            // 60 simple and 40 platform pushes reach num 100 and clear every notification.
            mNM.cancelAll();
            System.gc();
        }
    }catch (Exception e){
        // Reached on a Gson error, a failed bitmap decode or any other exception. Anything already
        // posted stays.
        System.gc();
    }
    }


    /**
     * Created once and reused by sendOrdinaryNotification. Its title and summary texts are
     * overwritten on each call.
     */
    private RemoteViews custom_view_layout;
    /**
     * Expects JSON with a "data" object holding "title" and "body". A missing key throws and
     * the push is dropped. Unlike the other senders, this method is not synchronized.
     */
    public void sendOrdinaryNotification(Context context, String data){
        try {
            // A JSONException from bad JSON or a missing "data", "title" or "body" key jumps to
            // the catch below before num changes.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject content = jsonObject.getJSONObject("data");

            if (custom_view_layout == null) {
                custom_view_layout = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);
            }

            custom_view_layout.setTextViewText(R.id.ordinary_tv_title, content.getString("title"));
            custom_view_layout.setTextViewText(R.id.ordinary_tv_summery, content.getString("body"));

            // The body is spoken only when the background-audio setting equals the string "true".
            if (CommUtils.getInstant().getBackgroundPushAudio().equals("true")) {
                TextToSpeechUtils.getInstant().startAuto(content.getString("body"));
            }

            // Shares the counter with the alarm senders, so ids interleave. For example, a simple
            // alarm posted as 3 is followed by an ordinary message posted as 4.
            num++;

            if (mNM == null) {
                mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("notification_simple", IMPORTANCE, importance);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                long[] vibrate = new long[]{100, 200, 300, 400};
                mChannel.setVibrationPattern(vibrate);
                if (!mChannel.canBypassDnd()) {//a new channel does not bypass DND yet, so request it
                    mChannel.setBypassDnd(true);//可设置是否允许该通道在手机开启免打扰模式时通过
                }
                if (mChannel.canShowBadge()) {
                    mChannel.setShowBadge(true);
                }
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                mNM.createNotificationChannel(mChannel);
            }


            if (intent == null) {
                intent = new Intent(context, NotificationBroadcastReceiver.class);
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction("Activity_Message_Action");
            // Replaces the extra with an empty string. Alarm notifications use their own request
            // codes, so they keep their own value when tapped.
            intent.putExtra("AlarmPushMessage", "");

            // Request code 0 with the same intent means every ordinary notification refers to one
            // PendingIntent. FLAG_UPDATE_CURRENT updates it in place instead of making a new one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();

                if (builder2 == null) {
                    builder2 = new Notification.Builder(context);
                }
                builder2.setSmallIcon(R.mipmap.icon2x);
                builder2.setAutoCancel(true);
                builder2.setContentIntent(pendingIntent);
                builder2.setDefaults(Notification.DEFAULT_ALL);
                builder2.setStyle(bigPictureStyle);

                Notification notification = builder2.build();

                // Before O, this path again sets only the collapsed content view, so the custom
                // layout shows the title and body.
                notification.contentView = custom_view_layout;
                builder2.setContent(custom_view_layout);
                mNM.notify(num, notification);

            } else {

                NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple");
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setSmallIcon(R.mipmap.icon2x);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                // On O and later, the whole collapsed notification is this layout. Nothing is set
                // for the expanded form.
                builder.setContent(custom_view_layout);
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                builder.setVibrate(new long[]{100, 200, 300, 400});
                mNM.notify(num, builder.build());
            }

            //每50条清除一次
            if (num > 50 && num % 50 == 0) {
                // The clear covers notifications from all three senders, because num counts them
                // all.
                mNM.cancelAll();
                System.gc();
            }
        }catch (Exception e){
            // A failure here drops the message quietly. num is raised only after parsing succeeds,
            // so a parse error leaves it unchanged.
            System.gc();
        }
    }
}
