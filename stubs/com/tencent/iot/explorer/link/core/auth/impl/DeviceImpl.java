// Stand-in for the IoT Explorer link SDK's DeviceImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.CameraCallback;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Device calls: lists, data points, online state, control, binding (QR code, Wi-Fi/BLE token,
 * gateway sub-devices, virtual devices), history, firmware, light groups. Device ids are
 * "productId/deviceName". Answers: see Request.
 */
public class DeviceImpl {

    public void deviceList(String familyId, String roomId, MyCallback callback) {
        Request.send(RequestCode.device_list, callback, u -> IoTCloud.deviceList(u, familyId, roomId));
    }

    public void getDeviceInfo(String familyId, String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.device_info, callback, u -> IoTCloud.getDeviceInfo(u, familyId, productId, deviceName));
    }

    public void deviceData(String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.device_data, callback, u -> IoTCloud.deviceData(u, productId, deviceName));
    }

    public void deviceDataList(List<String> deviceIds, MyCallback callback) {
        List<String> ids = new ArrayList<>(deviceIds);
        Request.send(RequestCode.device_data_list, callback, u -> IoTCloud.deviceDataList(u, ids));
    }

    public void deviceOnlineStatus(List<String> deviceIds, MyCallback callback) {
        List<String> ids = new ArrayList<>(deviceIds);
        Request.send(RequestCode.device_online_status, callback, u -> IoTCloud.deviceOnlineStatus(u, ids));
    }

    /** data: the desired properties as JSON text, e.g. {"power_switch":1}. */
    public void controlDevice(String productId, String deviceName, String data, MyCallback callback) {
        Request.send(RequestCode.control_device, callback, u -> IoTCloud.controlDevice(u, productId, deviceName, data));
    }

    public void modifyDeviceAlias(String productId, String deviceName, String alias, MyCallback callback) {
        Request.send(RequestCode.modify_device_alias, callback, u -> IoTCloud.modifyDeviceAlias(u, productId, deviceName, alias));
    }

    public void changeRoom(String familyId, String roomId, String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.change_room, callback, u -> IoTCloud.changeRoom(u, familyId, roomId, productId, deviceName));
    }

    public void deleteDevice(String familyId, String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.delete_device, callback, u -> IoTCloud.deleteDevice(u, familyId, productId, deviceName));
    }

    public void deviceProducts(List<String> productIds, MyCallback callback) {
        List<String> ids = new ArrayList<>(productIds);
        Request.send(RequestCode.device_products, callback, u -> IoTCloud.deviceProducts(ids));
    }

    public void getBindProductList(MyCallback callback) {
        Request.send(RequestCode.bind_product_list, callback, u -> IoTCloud.bindProductList());
    }

    /** signature: the "Signature" of the device's QR code. */
    public void scanBindDevice(String familyId, String signature, MyCallback callback) {
        Request.send(RequestCode.scan_bind_device, callback, u -> IoTCloud.scanBindDevice(u, familyId, signature));
    }

    public void getBindDevToken(String userId, MyCallback callback) {
        Request.send(RequestCode.bind_dev_token, callback, u -> IoTCloud.getBindDevToken(u));
    }

    /** Binds a device provisioned with the token of getBindDevToken; roomId "0" or "": no room. */
    public void wifiBindDevice(String userId, String token, String familyId, String productId, String deviceName,
                               String roomId, MyCallback callback) {
        Request.send(RequestCode.wifi_bind_device, callback, u -> {
            com.alibaba.fastjson.JSONObject body = IoTCloud.wifiBindDevice(u, userId, token, familyId, productId, deviceName);
            if (roomId != null && !roomId.isEmpty() && !"0".equals(roomId)) {
                IoTCloud.changeRoom(u, familyId, roomId, productId, deviceName);
            }
            return body;
        });
    }

    /** Creates a (virtual) device under productId; raw answer Data {"DeviceName","ProductId"}, or Error "存在重复设备". */
    public void bindDevice(String productId, String deviceName, CameraCallback callback) {
        Request.sendRaw(RequestCode.bind_device, callback, u -> IoTCloud.createDevice(u, productId, deviceName));
    }

    /** Binds a created device to a family; raw answer Data {"AppDeviceInfo":{...}}. */
    public void bindDeviceInFamily(String appId, String userId, String familyId, String productId, String deviceName,
                                   CameraCallback callback) {
        Request.sendRaw(RequestCode.bind_device_in_family, callback,
                u -> IoTCloud.bindDeviceInFamily(u, userId, familyId, productId, deviceName));
    }

    public void bindGatewaySubDev(String gatewayProductId, String gatewayDeviceName, String productId, String deviceName,
                                  MyCallback callback) {
        Request.send(RequestCode.bind_gateway_sub_dev, callback,
                u -> IoTCloud.bindGatewaySubDev(u, gatewayProductId, gatewayDeviceName, productId, deviceName));
    }

    public void gatewayBindDevList(String gatewayProductId, String gatewayDeviceName, MyCallback callback) {
        Request.send(RequestCode.gateway_bind_dev_list, callback, u -> IoTCloud.gatewayBindDevList(u, gatewayProductId, gatewayDeviceName));
    }

    /** Reports of one property between minTime and maxTime (ms), newest first; context: "" or the previous answer's Context. */
    public void deviceDataHistory(String productId, String deviceName, String fieldName, String context, long minTime, long maxTime,
                                  int limit, MyCallback callback) {
        Request.send(RequestCode.device_data_history, callback,
                u -> IoTCloud.deviceDataHistory(u, productId, deviceName, fieldName, context, minTime, maxTime, limit));
    }

    public void checkFirmwareUpdate(String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.check_firmware_update, callback, u -> IoTCloud.checkFirmwareUpdate(u, productId, deviceName));
    }

    public void describeFirmwareUpdateStatus(String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.describe_firmware_update_status, callback,
                u -> IoTCloud.describeFirmwareUpdateStatus(u, productId, deviceName));
    }

    public void publishFirmwareUpdateMessage(String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.publish_firmware_update_message, callback,
                u -> IoTCloud.publishFirmwareUpdateMessage(u, productId, deviceName));
    }

    public void getGroupList(String familyId, MyCallback callback) {
        Request.send(RequestCode.group_list, callback, u -> IoTCloud.getGroupList(u, familyId));
    }

    public void createGroup(String groupName, String familyId, MyCallback callback) {
        Request.send(RequestCode.create_group, callback, u -> IoTCloud.createGroup(u, groupName, familyId));
    }

    public void deleteGroup(String groupId, String familyId, MyCallback callback) {
        Request.send(RequestCode.delete_group, callback, u -> IoTCloud.deleteGroup(u, groupId, familyId));
    }

    public void getGroupDeviceList(String groupId, String familyId, MyCallback callback) {
        Request.send(RequestCode.group_device_list, callback, u -> IoTCloud.getGroupDeviceList(u, groupId, familyId));
    }

    public void addGroupDevice(String groupId, String familyId, String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.add_group_device, callback, u -> IoTCloud.addGroupDevice(u, groupId, familyId, productId, deviceName));
    }

    /** Takes a device out of the group (the lamp picker's uncheck). */
    public void appModifyGroupDevice(String groupId, String familyId, String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.modify_group_device, callback, u -> IoTCloud.deleteGroupDevice(u, groupId, familyId, productId, deviceName));
    }

    public void deleteGroupDevice(String familyId, String groupId, String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.delete_group_device, callback, u -> IoTCloud.deleteGroupDevice(u, groupId, familyId, productId, deviceName));
    }

    public void controlGroupDeviceData(String groupId, String familyId, String data, MyCallback callback) {
        Request.send(RequestCode.control_group_device, callback, u -> IoTCloud.controlGroupDeviceData(u, groupId, familyId, data));
    }
}
