/*
 * Builds the network and data graph for Dagger. One OkHttpClient feeds one Retrofit, which creates
 * each API interface, and each repository pairs its API with the shared database and header
 * builder. The client, Retrofit, shared preference, header builder and database are
 * @ApplicationScope, so a component keeps a single instance of each. Every repository, API and
 * FirebaseLogin provider instead runs anew on each injection. ChatRepository is the only
 * repository built from the database alone.
 */
package com.dalnetro.gabchat.di.module

import android.app.Application

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.network.AccountApi
import com.dalnetro.gabchat.data.network.AuthApi
import com.dalnetro.gabchat.data.network.CommentApi
import com.dalnetro.gabchat.data.network.CommentThreadApi
import com.dalnetro.gabchat.data.network.PendingApi
import com.dalnetro.gabchat.data.network.ReplyApi
import com.dalnetro.gabchat.data.network.ReplyThreadApi
import com.dalnetro.gabchat.data.network.ShopApi
import com.dalnetro.gabchat.data.network.ThreadApi
import com.dalnetro.gabchat.data.network.TimelineApi
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.AuthRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.CommentRepository
import com.dalnetro.gabchat.data.repository.CommentThreadRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.PostRepository
import com.dalnetro.gabchat.data.repository.ReplyRepository
import com.dalnetro.gabchat.data.repository.ReplyThreadRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.data.room.AppDatabase
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.di.scope.ApplicationScope
import com.dalnetro.gabchat.gson.PostListDeserializer
import com.dalnetro.gabchat.utils.firebaselogin.FirebaseLogin
import com.dalnetro.gabchat.utils.firebaselogin.IFirebaseLogin
import com.dalnetro.gabchat.utils.headerbuilder.HeaderBuilder
import com.dalnetro.gabchat.utils.host
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference

import dagger.Module
import dagger.Provides

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
open class NetworkModule(private val app: Application) {

    /**
     * Computed once when the module is constructed and reused by provideRetrofit; Retrofit
     * validates it at build time and throws if it is not a usable HTTP or HTTPS base URL.
     */
    private val _baseUrl = host("https://api.example")

    @ApplicationScope
    @Provides
    fun provideHttpClient(): OkHttpClient {
        // Registered as an application interceptor, so it runs once per call and sees the request
        // as Retrofit built it, before OkHttp's own request handling.
        return OkHttpClient.Builder()
            .addInterceptor(
                Interceptor {
                    val request = it.request()
                    // Rebuilds the request with the same method and body but with any Content-Type
                    // header set on the request itself removed; the body object, and so its own
                    // media type, passes through unchanged.
                    val modifiedRequest = request.newBuilder()
                        .removeHeader("Content-Type")
                        .method(request.method(), request.body()).build()
                    // The rebuilt request, not the original, continues down the chain.
                    it.proceed(modifiedRequest)
                }
            )
            .build()
    }

    @ApplicationScope
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val gsonBuilder = GsonBuilder()
        // Registers PostListDeserializer for the exact generic type List<Post>; the anonymous
        // TypeToken subclass keeps the type argument that erasure would drop, and Gson uses this
        // adapter only where that full type is requested, not for a single Post.
        gsonBuilder.registerTypeAdapter(object: TypeToken<List<Post>>(){}.type, PostListDeserializer())
        // Retrofit consults converter factories in the order added, so Scalars handles String and
        // primitive bodies first and Gson converts every other type, including List<Post> through
        // the deserializer above.
        return Retrofit.Builder()
            .baseUrl(_baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .build()
    }

    @ApplicationScope
    @Provides
    fun provideSharedPreference(): ISharedPreference {
        // Scoped and built on the Application, so HeaderBuilder and any other consumer share this
        // one instance.
        return SharedPreference(app)
    }

    @ApplicationScope
    @Provides
    fun provideHeaderBuilder(sharedPreference: ISharedPreference): IHeaderBuilder {
        // Needs the scoped ISharedPreference, so Dagger resolves provideSharedPreference first;
        // the resulting builder goes to every repository except ChatRepository.
        return HeaderBuilder(sharedPreference)
    }

    @ApplicationScope
    @Provides
    fun provideAppDatabase(): IAppDatabase {
        // The instance comes from AppDatabase.getInstance rather than being constructed here;
        // scoping still makes the component hand out one reference.
        return AppDatabase.getInstance(app)
    }

    @Provides
    fun provideAuthRepository(authApi: AuthApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): AuthRepository {
        return AuthRepository(authApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideAccountRepository(accountApi: AccountApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): AccountRepository {
        return AccountRepository(accountApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideCommentRepository(commentApi: CommentApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): CommentRepository {
        return CommentRepository(commentApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideCommentThreadRepository(commentThreadApi: CommentThreadApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): CommentThreadRepository {
        return CommentThreadRepository(commentThreadApi, appDatabase, headerBuilder)
    }

    @Provides
    fun providePostRepository(timelineApi: TimelineApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): PostRepository {
        return PostRepository(timelineApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideReplyRepository(replyApi: ReplyApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): ReplyRepository {
        return ReplyRepository(replyApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideReplyThreadRepository(replyThreadApi: ReplyThreadApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): ReplyThreadRepository {
        return ReplyThreadRepository(replyThreadApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideThreadRepository(threadApi: ThreadApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): ThreadRepository {
        return ThreadRepository(threadApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideShopRepository(shopApi: ShopApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): ShopRepository {
        return ShopRepository(shopApi, appDatabase, headerBuilder)
    }

    @Provides
    fun providePendingRepository(pendingApi: PendingApi, appDatabase: IAppDatabase, headerBuilder: IHeaderBuilder): PendingRepository {
        return PendingRepository(pendingApi, appDatabase, headerBuilder)
    }

    @Provides
    fun provideChatRepository(appDatabase: IAppDatabase): ChatRepository {
        return ChatRepository(appDatabase)
    }

    @Provides
    fun provideFirebaseLogin(): IFirebaseLogin {
        // A new FirebaseLogin is created on each injection from the Application and this client ID
        // string.
        val requestTokenString = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        return FirebaseLogin(app, requestTokenString)
    }

    @Provides
    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        // API providers are unscoped, so each injection runs retrofit.create again, yielding a new
        // implementation backed by the one shared Retrofit and its client.
        return retrofit.create(AuthApi::class.java)
    }

    @Provides
    fun provideAccountApi(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    @Provides
    fun provideCommentApi(retrofit: Retrofit): CommentApi {
        return retrofit.create(CommentApi::class.java)
    }

    @Provides
    fun provideCommentThreadApi(retrofit: Retrofit): CommentThreadApi {
        return retrofit.create(CommentThreadApi::class.java)
    }

    @Provides
    fun provideReplyApi(retrofit: Retrofit): ReplyApi {
        return retrofit.create(ReplyApi::class.java)
    }

    @Provides
    fun provideReplyThreadApi(retrofit: Retrofit): ReplyThreadApi {
        return retrofit.create(ReplyThreadApi::class.java)
    }

    @Provides
    fun provideThreadApi(retrofit: Retrofit): ThreadApi {
        return retrofit.create(ThreadApi::class.java)
    }

    @Provides
    fun provideTimelineApi(retrofit: Retrofit): TimelineApi {
        return retrofit.create(TimelineApi::class.java)
    }

    @Provides
    fun provideShopApi(retrofit: Retrofit): ShopApi {
        return retrofit.create(ShopApi::class.java)
    }

    @Provides
    fun providePendingApi(retrofit: Retrofit): PendingApi {
        return retrofit.create(PendingApi::class.java)
    }

}
