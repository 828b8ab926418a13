/*
 * Creates and maintains the app's local SQLite database. The schema has thirteen tables: product
 * groups, sellers, clients, products, parameters, payment conditions, order headers and items,
 * receivables, messages, per-seller sales figures, current-account entries and cities. Android's
 * SQLiteOpenHelper calls onCreate the first time the "dados" file is opened. It calls onUpgrade
 * when the stored schema version is lower than VERSAO_BD. onUpgrade drops every table and rebuilds
 * it through onCreate, so any version bump erases all local data.
 */
package br.com.braderen.diamantemobile;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Links between tables, such as pedidos_itens.idpedido to pedidos_cab._id, are plain integer
 * columns with no declared foreign keys, so SQLite does not enforce them.
 */
public class BDCore extends SQLiteOpenHelper {

    // Atributos estaticos
    private static final String NOME_BD = "dados"; //nome do arquivo de banco de dados
    /**
     * Raising this number makes every device with an older file run onUpgrade and lose its data.
     * Lowering it makes SQLiteOpenHelper's default downgrade handling throw when the database is
     * opened.
     */
    private static final int VERSAO_BD = 35; // versão do BD

    /**
     * Building the helper does not open or create anything; the file is created or migrated only
     * on the first getReadableDatabase or getWritableDatabase call.
     */
    public BDCore(Context ctx) {
        // The null argument selects the default cursor factory.
        super(ctx, NOME_BD, null, VERSAO_BD);
    }


    /**
     * Runs only when the database file does not exist yet. Tables whose _id is "integer primary
     * key" without autoincrement accept ids supplied by the caller and may reuse a freed id.
     * Autoincrement tables (produtos, parametros, pedidos_cab, pedidos_itens, receber) never reuse
     * one. Monetary and quantity columns are stored as double, and flags are integers defaulting
     * to 0. info_vendas is keyed by codvendedor, so it holds at most one row per seller. cidades
     * is keyed by the text codcidade that clientes and pedidos_cab also store as text.
     */
    @Override
    public void onCreate(SQLiteDatabase db) throws SQLException {
        // cria a tabela grupos
        db.execSQL("create table grupos(" +
                "_id integer primary key , " +
                "grupo text not null" +
                ");");

        // cria a tabela vendedores
        db.execSQL("create table vendedores(" +
                "_id integer primary key , " +
                "vendedor text not null, " +
                "senha text not null" +
                ");");

        // cria a tabela clientes
        db.execSQL("create table clientes(" +
                "_id integer primary key , " +
                "nome text not null, " +
                "endereco text, " +
                "numero text, " +
                "bairro text, " +
                "cidade text, " +
                "uf text, " +
                "telefone text, " +
                " cpf_cnpj text, " +
                "rg_inscricao text, " +
                "limitecredito double, " +
                "limiteusado double, " +
                "  tipo_preco text, " +
                "cliente_novo integer default 0, " +
                "email text, " +
                "contato text, " +
                "codcidade text, " +
                "cep text, " +
                "cod_forma integer " +
                ");");



        // cria a tabela produtos
        db.execSQL("create table produtos(" +
                "_id integer primary key autoincrement, " +
                "codproduto text not null , " +
                "descricao text not null, " +
                "codgrupo integer, " +
                "unmedida text , " +
                "preco_venda1 double, " +
                "preco_venda2 double , " +
                "preco_venda3 double, " +
                "preco_venda4 double , " +
                "preco_venda5 double, " +
                "preco_venda6 double , " +
                "preco_venda7 double, " +
                "preco_minimo double , " +
                "preco_promocao double, " +
                "estoque double, " +
                "produto_kit text not null " +
                ");");



        // cria a tabela parametros
        db.execSQL("create table parametros(" +
                "_id integer primary key autoincrement, " +
                "nome text not null, " +
                "cnpj text not null, " +
                "desconto_maximo double, " +
                "alterar_preco_venda integer, " +
                "idterminal text not null, " +
                "ipServer text not null, "+
                " servidorLocal integer default 0, " +
                "mostrar_precominimo integer default 0, "+
                " cadastrar_clientes integer default 0 , " +
                " todos_clientes integer default 0, " +
                "limpar_pedidos integer default 0, " +
                "verificar_estoque integer default 0,  " +
                "tipo_preco integer default 0 , " +
                "conta_corrente integer default 0" +
                ");");

        // cria a tabela condpagto
        db.execSQL("create table condpagto(" +
                "_id integer primary key , " +
                "descricao text not null, " +
                "tipo_preco text " +
                ");");

        // cria a tabela pedidos_cab
        db.execSQL("create table pedidos_cab(" +
                "_id integer primary key autoincrement, " +
                "codcliente integer not null, " +
                "nome text not null,  " +
                "emissao text , " +
                "subtotal double default 0 , " +
                "desconto double default 0, " +
                "adicional double default 0 ,  " +
                "total double default 0 , " +
                "status_pedido integer default 0, " +
                "codpagamento integer,  " +
                "status_envio integer default 0, " +
                "codvendedor integer, " +
                "obs text,  " +
                "cpf_cnpj text,  " +
                "cliente_novo integer default 0, " +
                "tipo_preco text default '1', " +
                "tipo intgeger,  " +
                "codcidade text, " +
                "cep text, " +
                "numero text, " +
                "email text" +
                ");");

        // cria a tabela pedidos_itens
        db.execSQL("create table pedidos_itens(" +
                "_id integer primary key autoincrement, " +
                "idpedido integer not null, " +
                "codproduto text not null,  " +
                "quantidade double , " +
                "precovenda double, "+
                "precovendido double default 0, " +
                "desconto double default 0, " +
                "adicional double default 0, " +
                "cpf_cnpj text " +
                ");");

        // cria a tabela receber
        db.execSQL("create table receber(" +
                "_id integer primary key autoincrement, " +
                "codcliente integer not null, " +
                "emissao text, " +
                " vencimento text, " +
                "valor double default 0 );" );

        // cria a tabela recados
        db.execSQL("create table recados(" +
                "_id integer primary key , " +
                "descricao text " +
                ");");

        // cria a tabela info_vendas
        db.execSQL("create table info_vendas(" +
                "codvendedor integer primary key not null, " +
                "mix_clientes integer default 0,  " +
                "clientes_inadimplentes integer default 0, " +
                "total_inadimplencia double default 0,  " +
                "cliente_principal integer default 0,  " +
                "venda_cliente_principal double default 0, " +
                "produto_mais_vendido text default '', " +
                "quantidade_vendida double default 0,  " +
                "mix_produtos integer default 0,  " +
                "produto_vendido integer default 0, " +
                "total_vendas double default 0 ,  " +
                "total_comissao double default 0 ,  " +
                "total_receber double default 0 , " +
                "quantidade_pedidos integer default 0, " +
                "clientes_atendido integer default 0  " +

                ");");

        // cria a tabela conta_corrente
        db.execSQL("create table conta_corrente(" +
                "_id integer primary key not null, " +
                "codvendedor integer default 0,  " +
                "data text, " +
                "valor double default 0, " +
                "historico text, " +
                "idpedido integer not null  " +

                ");");


        // cria a tabela cidades
        db.execSQL("create table cidades(" +
                "codcidade text primary key not null, " +
                "nome_cidade text, " +
                "uf text " +

                ");");


    }

    /**
     * Both version arguments are ignored, so any upgrade gives the same result. Going from 34 to
     * 35 or from 20 to 35 alike discards all clients, products, orders and settings, then
     * recreates empty tables. Anything not copied elsewhere before the version changes is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SQLException {
        // Apagando as tabelas
        db.execSQL("DROP TABLE IF EXISTS grupos;");
        // IF EXISTS lets the drops succeed even when an older schema never had a given table.
        db.execSQL("DROP TABLE IF EXISTS vendedores;");
        db.execSQL("DROP TABLE IF EXISTS clientes;");
        db.execSQL("DROP TABLE IF EXISTS produtos;");
        db.execSQL("DROP TABLE IF EXISTS parametros;");
        db.execSQL("DROP TABLE IF EXISTS condpagto;");
        db.execSQL("DROP TABLE IF EXISTS pedidos_cab;");
        db.execSQL("DROP TABLE IF EXISTS pedidos_itens;");
        // The trailing semicolon is optional for a single statement in execSQL, so these lines
        // behave the same as the ones above.
        db.execSQL("DROP TABLE IF EXISTS receber");
        db.execSQL("DROP TABLE IF EXISTS recados");
        db.execSQL("DROP TABLE IF EXISTS info_vendas");
        db.execSQL("DROP TABLE IF EXISTS conta_corrente");
        db.execSQL("DROP TABLE IF EXISTS cidades");
        // This call must come after all drops; otherwise the "create table" statements would fail
        // because the names still exist. Any table added to onCreate also needs a matching drop
        // here, or the next upgrade will fail when onCreate tries to create it again.
        onCreate(db); // Cria as tabelas novamente

    }
}
