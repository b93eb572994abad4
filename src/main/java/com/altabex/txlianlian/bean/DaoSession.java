package com.altabex.txlianlian.bean;

import java.util.Map;

import m.c.b.c_2;
import m.c.b.j.a;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

@SuppressWarnings("ALL")
public class DaoSession extends c_2 {

    private final a infraredDeviceDetailDaoConfig;

    private final InfraredDeviceDetailDao infraredDeviceDetailDao;

    public DaoSession(m.c.b.h.a db, IdentityScopeType type,
                      Map<Class<? extends m.c.b.a<?, ?>>, a>
                              daoConfigMap) {
        super(db);

        // Throws NullPointerException unless DaoMaster registered InfraredDeviceDetailDao in
        // daoConfigMap.
        infraredDeviceDetailDaoConfig = daoConfigMap.get(InfraredDeviceDetailDao.class).clone();
        infraredDeviceDetailDaoConfig.e(type);

        infraredDeviceDetailDao = new InfraredDeviceDetailDao(infraredDeviceDetailDaoConfig, this);

        // Registered under the entity class, so session-level lookups by InfraredDeviceDetail find
        // this DAO.
        registerDao(InfraredDeviceDetail.class, infraredDeviceDetailDao);
    }

    public void clear() {
        infraredDeviceDetailDaoConfig.a();
    }

    public InfraredDeviceDetailDao getInfraredDeviceDetailDao() {
        return infraredDeviceDetailDao;
    }

}
