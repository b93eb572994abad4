/*
 * Session built from DaoMaster's config map that holds the single DAO for InfraredDeviceDetail.
 * Each session gets its own copy of the config, so its identity scope belongs to it alone. clear
 * only empties that cache.
 */
package com.altabex.txlianlian.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

@SuppressWarnings("ALL")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig infraredDeviceDetailDaoConfig;

    private final InfraredDeviceDetailDao infraredDeviceDetailDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
                      Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map.
        infraredDeviceDetailDaoConfig = daoConfigMap.get(InfraredDeviceDetailDao.class).clone();
        infraredDeviceDetailDaoConfig.initIdentityScope(type);

        infraredDeviceDetailDao = new InfraredDeviceDetailDao(infraredDeviceDetailDaoConfig, this);

        // Registration lets the session's generic entity methods find the DAO for
        // InfraredDeviceDetail objects.
        registerDao(InfraredDeviceDetail.class, infraredDeviceDetailDao);
    }

    public void clear() {
        // Empties only the in-memory entity cache; rows in the database stay.
        infraredDeviceDetailDaoConfig.clearIdentityScope();
    }

    public InfraredDeviceDetailDao getInfraredDeviceDetailDao() {
        return infraredDeviceDetailDao;
    }

}
