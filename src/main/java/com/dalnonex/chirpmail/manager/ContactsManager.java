/*
 * Keeps in-memory caches of contact display names and avatar URLs, and ties local contact edits to
 * server sync. Local edits (delete, move to stranger, unblock) run in a DB transaction on the
 * single-thread scheduler, mark the row with change_status 1, and post EventBus refresh events on
 * the main thread. syncContacts uploads pending rows, marking them 2, then writes the server's
 * changes and new version back. syncContactsAndAccountSummaries chains that with
 * getAccountSummaries. Every sync result clears the name and avatar caches, so the next lookups
 * rebuild from the updated rows.
 */
package com.dalnonex.chirpmail.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.AccountSummary;
import com.dalnonex.chirpmail.bean.server.module.SyncAccountSummaries;
import com.dalnonex.chirpmail.bean.server.module.SyncContact;
import com.dalnonex.chirpmail.bean.server.req.SyncResp;
import com.dalnonex.chirpmail.bean.server.resp.GetAccountSummariesResp;
import com.dalnonex.chirpmail.dbmodule.ContactAccounts;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.CDNUtil;
import com.dalnonex.chirpmail.util.ContactFlagUtil;
import com.dalnonex.chirpmail.util.EnterpriseDataUtil;
import com.dalnonex.chirpmail.util.WellKnownUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactAccountDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.github.promeg.pinyinhelper.Pinyin;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 本地联系人管理
 */
public class ContactsManager {

	/**
	 * Address to resolved name. Only non-empty names are stored, so an empty result is looked up
	 * again on the next call.
	 */
	private static Map<String,String> cachedShowNames = new ConcurrentHashMap<>();
	/**
	 * Address to full avatar URL. An empty string is stored for "nothing found", so a cached miss
	 * returns "" without querying the DB again.
	 */
	private static Map<String,String> cachedAvatarUrls = new ConcurrentHashMap<>();
	/**
	 * A plain HashSet rather than a concurrent map. Its accessors assert the main thread instead
	 * of synchronizing, and clearCache does not empty it.
	 */
	private static Set<String> cacheGlideSuccessUrls = new HashSet<>();
	/**
	 * Glide request options that let Glide pick the disk cache strategy automatically.
	 */
	private static RequestOptions options_avatar = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

	private static void cacheAvatarUrl(String address, String url){
		Assertion.assertFalse(TextUtils.isEmpty(address), "address can't be empty");
		// Null becomes "" so that a null from findCachedAvatarUrl keeps meaning "not cached yet".
		if (url == null) url = "";
		cachedAvatarUrls.put(address, url);
	}

	private static void cacheGlideSuccessUrl(String url){
		Assertion.assertMainThread();
		Assertion.assertFalse(TextUtils.isEmpty(url), "url can't be empty");
		cacheGlideSuccessUrls.add(url);
	}

	private static void removeGlideUrl(String url){
		Assertion.assertMainThread();
		Assertion.assertFalse(TextUtils.isEmpty(url), "url can't be empty");
		cacheGlideSuccessUrls.remove(url);
	}

	private static void cacheShowName(String address, String showName){
		Assertion.assertFalse(TextUtils.isEmpty(address), "address can't be empty");
		Assertion.assertFalse(TextUtils.isEmpty(showName), "showName can't be empty");
		cachedShowNames.put(address, showName);
	}

	/**
	 * Empties the name and avatar maps but not cacheGlideSuccessUrls.
	 */
	public static void clearCache(){
		cachedAvatarUrls.clear();
		cachedShowNames.clear();
	}

	/**
	 * Keeps cached avatar URLs and drops only the names.
	 */
	public static void clearCachedNames(){
		cachedShowNames.clear();
	}

	private static String findCachedAvatarUrl(String address) {
		Assertion.assertFalse(TextUtils.isEmpty(address), "address can't be empty");
		return cachedAvatarUrls.get(address);
	}

	private static String findCachedShowName(String address) {
		Assertion.assertFalse(TextUtils.isEmpty(address), "address can't be empty");
		return cachedShowNames.get(address);
	}

	private static boolean hasGlideSuccessUrl(String url) {
		// The empty check comes before the main-thread assertion, so an empty url returns false
		// from any thread.
		if (TextUtils.isEmpty(url)) return false;
		Assertion.assertMainThread();
		return cacheGlideSuccessUrls.contains(url);
	}

	/**
	 * Public delete path: isStranger is false, so the row is also marked deleted.
	 */
	public static void deleteContacts(Contacts mContacts, boolean weightRefresh) {
		deleteContacts(mContacts, weightRefresh, false);
	}

	/**
	 * Applies a local delete or stranger move to the row and its single conversations, then asks
	 * the UI to refresh.
	 */
	@SuppressLint("CheckResult")
	private static void deleteContacts(final Contacts mContacts, final boolean weightRefresh, final boolean isStranger) {
		// A null contact returns quietly and no events are posted.
		if(mContacts == null) return;
		Observable.create((ObservableOnSubscribe<Object>) emitter -> {
					DaoManager.getInstance().callInTx(new Callable<Object>() {
						@Override
						public Object call() {
							// Marks the row as a pending local change. updateDbContacts will not
							// overwrite such a row unless weight is 1 and deleted is 0.
							mContacts.change_status = 1;
							// Moving to strangers leaves deleted as it was; only a real delete
							// sets it to 1.
							if (!isStranger) {
								mContacts.deleted = 1;
							}
							// weightRefresh true gives weight 0, false gives 1. The same value
							// goes to the address's single conversations.
							mContacts.weight = weightRefresh ? 0 : 1;
							mContacts.flag = 1;
							// With the nickname cleared, getShowName(Contacts) falls back to the
							// account username, display_name or address.
							mContacts.nick_name = null;
							ContactsDaoUtil.getInstance().updateContact(mContacts);
							ConversationsDaoUtil.getInstance().updateWeightForSingleConversations(mContacts.address, weightRefresh ? 0 : 1);
							// Conversations that contain the address are updated only for a
							// weight-0 delete.
							if(weightRefresh) {
								ConversationsDaoUtil.getInstance().updateConversationContainsAddress(mContacts.address);
							}
							return null;
						}
					});
					// The emitter gets no onComplete; the value just triggers the main-thread
					// subscriber.
					emitter.onNext(new Object());
				}
		).subscribeOn(Schedulers.single())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(o -> {
					// Events are posted only after the transaction returns. If it throws, the
					// error is logged and nothing is posted.
					EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
					EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
				},
				e -> LogUtil.logError(e.getMessage())
		);
	}

	/**
	 * Builds up to two request groups. Accounts unknown locally are asked for with sync_time 0
	 * (everything). Known accounts use the stored SYNC_CONTACT_ACCOUNT_TIME. Example: noAccount
	 * [9] and toCheck [7] with a stored "1700" send [{[9],0},{[7],1700}].
	 */
	@SuppressLint("CheckResult")
	public static void getAccountSummaries(List<Long> diuusToCheck, List<Long> diuusNoAccount,
																				 ChirpOperationCallback<GetAccountSummariesResp, String> callback){
		List<SyncAccountSummaries> getList = new ArrayList<>();
		if(!ListUtil.isEmpty(diuusNoAccount)) {
			SyncAccountSummaries sac0 = new SyncAccountSummaries();
			sac0.diuus = diuusNoAccount;
			sac0.sync_time = 0L;
			getList.add(sac0);
		}
		if(!ListUtil.isEmpty(diuusToCheck)) {
			SyncAccountSummaries sac = new SyncAccountSummaries();
			// A missing key defaults to "0". A non-numeric stored value makes Long.valueOf throw
			// here, before any request is made.
			String syncTime = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.SYNC_CONTACT_ACCOUNT_TIME, String.valueOf(0));
			sac.diuus = diuusToCheck;
			sac.sync_time = Long.valueOf(syncTime);
			getList.add(sac);
		}
		// With both lists empty, succeeded(null) is called synchronously. No request is made and
		// the caches stay as they are.
		if(ListUtil.isEmpty(getList)){
			if(callback != null) callback.succeeded(null);
			return;
		}
		// Rows are written on the computation scheduler. max_time is saved only after
		// updateDbContactsAccount returns, and that method rethrows on failure, so a failed write
		// keeps the old sync time and takes the error branch.
		Consumer<GetAccountSummariesResp> accountRequestSuccess = resp -> {
			Observable.create( (ObservableOnSubscribe<Object>)emitter -> {
						updateDbContactsAccount(resp);
						ConfigDaoUtil.getInstance().updateConfig(Constants.SYNC_CONTACT_ACCOUNT_TIME, String.valueOf(resp.max_time));
						emitter.onNext("");
						emitter.onComplete();
					}
			).subscribeOn(Schedulers.computation())
			 .observeOn(AndroidSchedulers.mainThread())
			 .subscribe(o -> {
				 // Both outcomes clear the caches, so avatar URLs and names are rebuilt from the
				 // new account rows.
				 clearCache();
				 if(callback != null) callback.succeeded(resp);
			 }, e -> {
				 clearCache();
				 if(callback != null) callback.failed(ServerErrorUtil.getErrorMsg(e));
			 }
			);
		};
		Consumer<Throwable> accountRequestFailed = e -> {
			clearCache();
			if(callback != null) callback.failed(ServerErrorUtil.getErrorMsg(e));
		};
		ApiService.getAccountSummaries(getList)
				  .subscribe(accountRequestSuccess, accountRequestFailed);
	}

	/**
	 * Lookup order is cache, then the contact's account avatar_url passed through CDNUtil.fullUrl,
	 * then the well-known logo for non-colleagues. The result is cached even when empty.
	 */
	public static String getAvatarUrl(String address){
		if(TextUtils.isEmpty(address)) return "";
		String cachedUrl = findCachedAvatarUrl(address);
		if(cachedUrl != null) return cachedUrl;

		String urlFull = null;
		Contacts mContacts = ContactsDaoUtil.getInstance().queryContacts(address);
		if (mContacts != null) {
			ContactAccounts mAccount = ContactAccountDaoUtil.getInstance().queryContactAccounts(mContacts.diuu);
			if (mAccount != null && !TextUtils.isEmpty(mAccount.avatar_url)) {
				urlFull = CDNUtil.fullUrl(mAccount.avatar_url);
			}
		}
		// Colleague addresses never get the well-known logo fallback.
		if (TextUtils.isEmpty(urlFull) && !EnterpriseDataUtil.isColleague(address)) {
			urlFull = WellKnownUtil.getWellKnownLogoUrl(address);
		}
		// The cache stores "" for a null result, but this call returns urlFull unchanged.
		cacheAvatarUrl(address, urlFull);
		return urlFull;
	}

	/**
	 * 通过主键拿Contacts列表
	 */
	public static List<Contacts> getContacts(String address) {
		if (TextUtils.isEmpty(address)) return new ArrayList<>();
		List<Contacts> mContactsList = new ArrayList<>();
		mContactsList.clear();
		String[] addressArr = address.split(",");
		for (String addr : addressArr) {
			if(!TextUtils.isEmpty(addr)) {
				Contacts mContacts = ContactsDaoUtil.getInstance().queryContacts(addr);
				if (mContacts != null) {
					mContactsList.add(mContacts);
				} else {
					// An unknown address gets a new, unsaved Contacts with only address set, so
					// each non-empty piece yields exactly one entry.
					Contacts contact = new Contacts();
					contact.address = addr;
					mContactsList.add(contact);
				}
			}
		}
		return mContactsList;
	}

	/**
	 * 通过主键拿名字
	 */
	public static String getShowName(String address){
		String showName = "";
		if(TextUtils.isEmpty(address)) return showName;
		// A cache miss returns null here; it is replaced only if the lookup below succeeds.
		showName = findCachedShowName(address);
		if(!TextUtils.isEmpty(showName)) return showName;

		// A known contact goes through getShowName(Contacts). Otherwise the name is extracted from
		// the address string itself.
		Callable<String> showNameCallable = () -> {
			final Contacts contact = ContactsDaoUtil.getInstance().queryContacts(address);
			if (contact != null) return getShowName(contact);
			return StringKit.extractName(address).trim();
		};
		try{
			showName = showNameCallable.call();
			if(!TextUtils.isEmpty(showName)) cacheShowName(address, showName);
		} catch (Exception e){
			// On an exception the method returns whatever showName held before the call.
			e.printStackTrace();
		}

		return showName;
	}

	/**
	 * Priority is nick_name, then the account username when diuu > 0, then display_name, then a
	 * name extracted from the address. Example: no nickname, diuu 42 whose account username is "
	 * abc " gives "abc".
	 */
	public static String getShowName(Contacts mContacts) {
		if(mContacts == null) return "";
		// findCachedShowName asserts a non-empty address, so a contact with an empty address fails
		// that assertion.
		String showName = findCachedShowName(mContacts.address);
		if(!TextUtils.isEmpty(showName)) return showName;

		Callable<String> showNameCallable = () -> {
			String name = "";
			if (!TextUtils.isEmpty(mContacts.nick_name)) {
				name = mContacts.nick_name.trim();
			} else if (mContacts.diuu != null && mContacts.diuu > 0) {
				ContactAccounts mContactAccount = ContactAccountDaoUtil.getInstance().queryContactAccounts(mContacts.diuu);
				if (mContactAccount != null && !TextUtils.isEmpty(mContactAccount.username)) {
					name = mContactAccount.username.trim();
				} else {
					if (!TextUtils.isEmpty(mContacts.display_name)) {
						name = mContacts.display_name.trim();
					} else {
						name = StringKit.extractName(mContacts.address).trim();
					}
				}
			} else if (!TextUtils.isEmpty(mContacts.display_name)) {
				name = mContacts.display_name.trim();
			} else {
				name = StringKit.extractName(mContacts.address).trim();
			}
			return name;
		};
		try{
			showName = showNameCallable.call();
			// The name is cached under the contact's own address, which getShowName(String) then
			// caches again under its lookup key.
			if(!TextUtils.isEmpty(showName)) cacheShowName(mContacts.address, showName);
		} catch (Exception e){
		}
		return showName;
	}

	/**
	 * 将Contacts转成网络请求的bean
	 * @param contacts contacts
	 */
	public static SyncContact getSyncContact(Contacts contacts){
		// Maps a local row to the upload bean, the inverse of the field copy in updateDbContacts.
		// contacts must be non-null. deleted becomes true for any non-zero value.
		SyncContact syncContact = new SyncContact();
		syncContact.contact_id = contacts.remote_contact_id;
		syncContact.diuu = contacts.diuu;
		syncContact.username = contacts.display_name;
		syncContact.memoname = contacts.nick_name;
		syncContact.mailbox = contacts.address;
		syncContact.flag = ContactFlagUtil.getContactFlag(contacts.flag);
		syncContact.tags = contacts.tag_ids;
		syncContact.memo_mobiles = contacts.telphone;
		syncContact.weight = contacts.weight;
		syncContact.deleted = contacts.deleted != 0;
		return syncContact;
	}

	/**
	 * 同步所有联系人：上传本地未同步的改动，并带上本地记录的版本号拉取服务器上的变更
	 */
	@SuppressLint("CheckResult")
	public static void syncContacts(ChirpOperationCallback<SyncResp, String> callback) {
		// changeSet is filled inside the transaction and sent together with the version read in
		// that same transaction.
		List<SyncContact> changeSet = new ArrayList<>();
		int latestVersion = 0;
		try {
			changeSet.clear();
			latestVersion = DaoManager.getInstance().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() {
					// A non-numeric stored version makes parseInt throw. The catch below then logs
					// it and returns without calling the callback.
					String currentVer = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.SYNC_CONTACTS_VERSION, "0");
					int currentVersion = Integer.parseInt(currentVer);
					List<Contacts> list = ContactsDaoUtil.getInstance().queryContactsNotSync();
					for (Contacts item : list) {
						Contacts contact = ContactsDaoUtil.getInstance().queryContacts(item.address);
						// Status 2 marks a row as sent. updateDbContacts protects only status-1
						// rows, so a sent row can be overwritten by server changes and reset to 0.
						contact.change_status = 2;
						ContactsDaoUtil.getInstance().updateContact(contact);
						// The bean is built from the list item, not the re-queried row just
						// updated.
						SyncContact syncContact = getSyncContact(item);
						changeSet.add(syncContact);
					}
					return currentVersion;
				}
			});
		} catch (Exception e) {
			// Any transaction failure ends the sync silently: no request is made and the callback
			// is not called.
			LogUtil.logError(e.getMessage());
			return;
		}
		Consumer<SyncResp> syncContactFolderRequestSuccess = resp -> {
			Observable.create( (ObservableOnSubscribe<Object>)emitter -> {
						// Converts through the string form, so any numeric or numeric-string
						// latest_version parses.
						Integer latestVer = Integer.parseInt(String.valueOf(resp.latest_version));
						updateDbContacts(resp, latestVer);
						emitter.onNext("");
						emitter.onComplete();
					}
			).subscribeOn(Schedulers.computation())
			 .observeOn(AndroidSchedulers.mainThread())
			 .subscribe(o -> {
										clearCache();
										if(callback != null) callback.succeeded(resp);
									}
			);
		};
		// Only request failures reach here. Clearing the caches matches the success path.
		Consumer<Throwable> folderRequestFailed = e -> {
			clearCache();
			if(callback != null) callback.failed(ServerErrorUtil.getErrorMsg(e));
		};
		ApiService.syncContacts(latestVersion, changeSet)
				  .subscribe(syncContactFolderRequestSuccess, folderRequestFailed);
	}

	/**
	 * 本地解除拉黑联系人
	 */
	@SuppressLint("CheckResult")
	public static void unBlockContact(Contacts mContacts){
		// Restores weight 1, flag 1 and a pending change on the row, and weight 1 on its
		// conversations. mContacts must be non-null; a null fails inside the transaction and only
		// the error is logged.
		Observable.create((ObservableOnSubscribe<Object>) emitter -> {
					DaoManager.getInstance().callInTx(new Callable<Object>() {
						@Override
						public Object call() {
							mContacts.weight = 1;
							mContacts.flag = 1;
							mContacts.change_status = 1;
							ContactsDaoUtil.getInstance().updateContact(mContacts);
							ConversationsDaoUtil.getInstance().updateWeightForSingleConversations(mContacts.address, 1);
							ConversationsDaoUtil.getInstance().updateConversationContainsAddress(mContacts.address);
							return null;
						}
					});
					emitter.onNext(new Object());
				}
		).subscribeOn(Schedulers.single())
		 .observeOn(AndroidSchedulers.mainThread())
		 .subscribe(o -> {
					EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
					EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
					},
				e -> LogUtil.logError(e.getMessage())
		);
	}

	/**
	 * 将服务器返回的联系人变更写入数据库
	 */
	private static void updateDbContacts(SyncResp syncResp, Integer latestNumber) {
		// Upserts server changes by mailbox in one transaction and stores the new version in the
		// same transaction, so rows and version commit together. On failure both stay unchanged.
		try {
			DaoManager.getInstance().callInTx(new Callable<Object>() {
				@Override
				public Object call() {
					for (SyncContact syncContact : syncResp.changes) {
						if (syncContact == null) continue;
						if (TextUtils.isEmpty(syncContact.mailbox)) continue;

						// The mailbox is trimmed of invalid edge characters before the lookup. It
						// is lowercased only when stored.
						syncContact.mailbox = StringKit.removeLastAndFirstInvalidChar(syncContact.mailbox);
						Contacts mContacts = ContactsDaoUtil.getInstance().queryContacts(syncContact.mailbox);
						boolean isOld;
						if (mContacts == null) {
							isOld = false;
							mContacts = new Contacts();
						} else {
							isOld = true;
							// Pending local edits win over the server. Example: a row with status
							// 1 and weight 0 (deleted locally) is skipped. A row with status 1,
							// weight 1 and deleted 0 (unblocked) is overwritten.
							if(mContacts.change_status == 1){
								boolean isDeleted = mContacts.weight == 1 && mContacts.deleted == 0;
								if(!isDeleted) continue;
							}
						}
						mContacts.remote_contact_id = syncContact.contact_id;
						mContacts.diuu = syncContact.diuu;
						mContacts.display_name = syncContact.username;
						mContacts.nick_name = syncContact.memoname;
						mContacts.address = syncContact.mailbox.toLowerCase();
						mContacts.flag = ContactFlagUtil.getContactFlag(syncContact.flag);
						mContacts.tag_ids = syncContact.tags;
						mContacts.telphone = syncContact.memo_mobiles;
						mContacts.weight = syncContact.weight;
						mContacts.deleted = syncContact.deleted ? 1 : 0;
						// 0 marks the row as matching the server, so it will not be uploaded
						// again.
						mContacts.change_status = 0;
						if (isOld) {
							ContactsDaoUtil.getInstance().updateContact(mContacts);
						} else {
							ContactsDaoUtil.getInstance().insertContact(mContacts);
						}
					}
					ConfigDaoUtil.getInstance().updateConfig(Constants.SYNC_CONTACTS_VERSION, latestNumber + "");
					return null;
				}
			});
		} catch (Exception e) {
			LogUtil.logError(e.getMessage());
		}
	}

	/**
	 * 将服务器返回的账户摘要写入数据库
	 */
	private static void updateDbContactsAccount(GetAccountSummariesResp resp) {
		// Upserts account rows by diuu. Failures are rethrown so that getAccountSummaries reports
		// them and keeps the old sync time.
		try {
			DaoManager.getInstance().callInTx(new Callable<Object>() {
				@Override
				public Object call() {
					// resp.items is iterated without a null check; a null list fails the
					// transaction.
					for (AccountSummary accountSummary : resp.items) {
						ContactAccounts mContactAccounts = ContactAccountDaoUtil.getInstance().queryContactAccounts(accountSummary.diuu);
						boolean isOld;
						if (mContactAccounts == null) {
							isOld = false;
							mContactAccounts = new ContactAccounts();
						} else {
							isOld = true;
						}
						mContactAccounts.diuu = accountSummary.diuu;
						mContactAccounts.avatar_url = accountSummary.avatar_url;
						mContactAccounts.signature = accountSummary.signature;
						mContactAccounts.username = accountSummary.username;
						// Stores the pinyin of the username, lowercased with no separator. An
						// empty username leaves an existing row's username_spell unchanged.
						if (!TextUtils.isEmpty(mContactAccounts.username)) {
							mContactAccounts.username_spell = Pinyin.toPinyin(mContactAccounts.username,
								"").toLowerCase();
						}
						if (isOld) {
							ContactAccountDaoUtil.getInstance().updateContactAccount(mContactAccounts);
						} else {
							ContactAccountDaoUtil.getInstance().insertContactAccount(mContactAccounts);
						}
					}
					return null;
				}
			});
		} catch (Exception e) {
			LogUtil.logError(e.getMessage());
			throw new RuntimeException(e);
		}
	}

	/**
	 * 移至陌生人
	 */
	public static void moveToStranger(Contacts mContacts) {
		// A stranger move keeps deleted as it was, gives weight 1, and leaves conversations
		// containing the address unchanged.
		deleteContacts(mContacts, false, true);
	}

	/**
	 * 同步联系人和联系人账户
	 * @param callback 回调
	 */
	public static void syncContactsAndAccountSummaries(final ChirpSingleCallback<Boolean> callback){

		// A contact sync failure clears the caches and reports false. Account summaries are not
		// fetched.
		ChirpOperationCallback<SyncResp, String> syncContactCallback = new ChirpOperationCallback<SyncResp, String>() {
			@Override
			public void failed(String errMsg) {
				clearCache();
				if(callback != null) callback.callBack(false);
			}

			@Override
			@SuppressLint("CheckResult")
			public void succeeded(SyncResp resp) {
				// Both lists are filled on the single-thread scheduler and read on the main thread
				// only after onNext passes the observeOn handoff.
				List<Long> diuuNoAccount = new ArrayList<>();
				List<Long> diuuToUpdate = new ArrayList<>();

					Observable.create((ObservableOnSubscribe<Object>) emitter -> {
						// Splits contacts that have an account id by whether a local account row
						// exists. Example: diuu 7 with a row goes to update with the stored time;
						// diuu 9 without one is fetched with sync_time 0.
						List<Contacts> contacts = ContactsDaoUtil.getInstance().queryContactsHasAccount();
						for(Contacts contact : contacts) {
							ContactAccounts account = ContactAccountDaoUtil.getInstance().queryContactAccounts(contact.diuu);
							if(account == null) diuuNoAccount.add(contact.diuu);
							else diuuToUpdate.add(contact.diuu);
						}
						emitter.onNext(new Object());
						emitter.onComplete();
					})
					.subscribeOn(Schedulers.single())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(object -> {
											// true is reported only when both syncs succeed. Two
											// empty lists make getAccountSummaries succeed with
											// null, which also gives true.
											ContactsManager.getAccountSummaries(diuuToUpdate, diuuNoAccount,
								new ChirpOperationCallback<GetAccountSummariesResp, String>() {
									@Override
									public void failed(String errMsg) {
										if(callback != null) callback.callBack(false);
									}

									@Override
									public void succeeded(GetAccountSummariesResp resp) {
										if(callback != null) callback.callBack(true);
									}
								});
						},
						e -> {
							LogUtil.logError(e);
							if(callback != null) callback.callBack(false);
						});
			}
		};
		// Contacts sync first, so the diuu values partitioned above come from the freshly synced
		// rows.
		syncContacts(syncContactCallback);
	}
}
