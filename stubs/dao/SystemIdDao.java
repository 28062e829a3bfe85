// Stand-in for WorkManager's SystemIdInfoDao.
package dao;

public interface SystemIdDao {
}
