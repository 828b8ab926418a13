package br.com.braderen.diamantemobile;

public final class R {
    private R() {}

    public static final class array {
        public static int estados = 2130903040;

        private array() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;

        private dimen() {}
    }

    public static final class drawable {
        public static int add = 2131230799;
        public static int add2 = 2131230800;
        public static int baixar = 2131230801;
        public static int carrinho = 2131230810;
        public static int checkout = 2131230811;
        public static int cliente = 2131230812;
        public static int config = 2131230813;
        public static int delete = 2131230814;
        public static int ic_launcher = 2131230821;
        public static int ic_launcher2 = 2131230822;
        public static int login = 2131230823;
        public static int logo = 2131230824;
        public static int logo420 = 2131230825;
        public static int logonova = 2131230826;
        public static int logonova_64x64 = 2131230827;
        public static int ok = 2131230840;
        public static int pedidos = 2131230841;
        public static int pesquisar = 2131230842;
        public static int play = 2131230843;
        public static int produtos = 2131230844;
        public static int produtos2 = 2131230845;
        public static int recado = 2131230846;
        public static int refresh = 2131230847;
        public static int sair = 2131230848;
        public static int salvar = 2131230849;
        public static int send = 2131230850;
        public static int sincronizar = 2131230851;

        private drawable() {}
    }

    public static final class id {
        public static int ActivePedidos_lblLimites = 2131296257;
        public static int InfoVendasClientePrincipal = 2131296260;
        public static int InfoVendasClientesAtendidos = 2131296261;
        public static int InfoVendasMixProdutos = 2131296262;
        public static int InfoVendasNomeProdutoMaisVendido = 2131296263;
        public static int InfoVendasProdutoVendido = 2131296264;
        public static int InfoVendasQteClienteDebito = 2131296265;
        public static int InfoVendasTotalInadimplencia = 2131296266;
        public static int InfoVendasTotalReceber = 2131296267;
        public static int InfoVendasTotalVendas = 2131296268;
        public static int LinearLayout1 = 2131296269;
        public static int LinearLayout19 = 2131296270;
        public static int RelativeLayout1 = 2131296272;
        public static int ScrollView1 = 2131296275;
        public static int ScrollView6 = 2131296276;
        public static int TextView010000320 = 2131296277;
        public static int TextView02 = 2131296278;
        public static int action_settings = 2131296328;
        public static int activity_clientes_btnSalvar = 2131296332;
        public static int activity_clientes_textView1 = 2131296333;
        public static int activity_clientes_textView19 = 2131296334;
        public static int activity_clientes_textView2 = 2131296335;
        public static int activity_clientes_textView20 = 2131296336;
        public static int activity_clientes_textView3 = 2131296337;
        public static int activity_clientes_textView31 = 2131296338;
        public static int activity_clientes_textView32 = 2131296339;
        public static int activity_clientes_textView4 = 2131296340;
        public static int activity_clientes_textView5 = 2131296341;
        public static int activity_clientes_textView6 = 2131296342;
        public static int activity_clientes_textView7 = 2131296343;
        public static int activity_clientes_textView8 = 2131296344;
        public static int activity_clientes_textView9 = 2131296345;
        public static int activity_clientes_txtBairro = 2131296346;
        public static int activity_clientes_txtCPFCNPJ = 2131296347;
        public static int activity_clientes_txtCep = 2131296348;
        public static int activity_clientes_txtCidade = 2131296349;
        public static int activity_clientes_txtCodCliente = 2131296350;
        public static int activity_clientes_txtContato = 2131296351;
        public static int activity_clientes_txtEmail = 2131296352;
        public static int activity_clientes_txtEndereco = 2131296353;
        public static int activity_clientes_txtLimite = 2131296354;
        public static int activity_clientes_txtNome = 2131296355;
        public static int activity_clientes_txtRG_INSCRICAO = 2131296356;
        public static int activity_clientes_txtTelefone = 2131296357;
        public static int activity_clientes_txtUF = 2131296358;
        public static int activity_clientes_txtnumero = 2131296359;
        public static int activity_conta_corrente_lblTitulo = 2131296360;
        public static int activity_conta_corrente_saldo = 2131296361;
        public static int activity_enviar_btnConectar = 2131296362;
        public static int activity_enviar_btnEnviar = 2131296363;
        public static int activity_enviar_listView1 = 2131296364;
        public static int activity_lista_clientes_lblTitulo = 2131296365;
        public static int activity_lista_condpagto_lblTitulo = 2131296366;
        public static int activity_lista_pedidos_lblTitulo = 2131296367;
        public static int activity_lista_produtos_lblTitulo = 2131296368;
        public static int activity_menu_textView1 = 2131296369;
        public static int activity_menu_txtCodVendedor = 2131296370;
        public static int activity_menu_txtNomeVendedor = 2131296371;
        public static int activity_parametros_btnSair = 2131296372;
        public static int activity_parametros_btnSalvar = 2131296373;
        public static int activity_parametros_btnTestarConexao = 2131296374;
        public static int activity_parametros_chkAlterarPrecoVenda = 2131296375;
        public static int activity_parametros_chkCadastrarClientes = 2131296376;
        public static int activity_parametros_chkContaCorrente = 2131296377;
        public static int activity_parametros_chkLimparPedidos = 2131296378;
        public static int activity_parametros_chkMostarPrecoMinimo = 2131296379;
        public static int activity_parametros_chkServidorLocal = 2131296380;
        public static int activity_parametros_chkTipoPreco = 2131296381;
        public static int activity_parametros_chkTodosClientes = 2131296382;
        public static int activity_parametros_chkVerificarEstoque = 2131296383;
        public static int activity_parametros_extView2 = 2131296384;
        public static int activity_parametros_textView1 = 2131296385;
        public static int activity_parametros_textView10 = 2131296386;
        public static int activity_parametros_textView3 = 2131296387;
        public static int activity_parametros_textView5 = 2131296388;
        public static int activity_parametros_txtCnpjEmpresa = 2131296389;
        public static int activity_parametros_txtDescontoMaximo = 2131296390;
        public static int activity_parametros_txtId = 2131296391;
        public static int activity_parametros_txtIdTerminal = 2131296392;
        public static int activity_parametros_txtIpServer = 2131296393;
        public static int activity_parametros_txtNomeEmpresa = 2131296394;
        public static int activity_pedidos_btnBuscaCliente = 2131296395;
        public static int activity_pedidos_btnBuscaCondPagto = 2131296396;
        public static int activity_pedidos_btnItens = 2131296397;
        public static int activity_pedidos_btnSalvar = 2131296398;
        public static int activity_pedidos_chkTipo = 2131296399;
        public static int activity_pedidos_itens_btnExcluir = 2131296400;
        public static int activity_pedidos_itens_btnPesquisar = 2131296401;
        public static int activity_pedidos_itens_btnSalvar = 2131296402;
        public static int activity_pedidos_itens_btnVoltar = 2131296403;
        public static int activity_pedidos_itens_lblCodCliente = 2131296404;
        public static int activity_pedidos_itens_lblCodCondPagto = 2131296405;
        public static int activity_pedidos_itens_lblCodPagamento = 2131296406;
        public static int activity_pedidos_itens_lblCodVendedor = 2131296407;
        public static int activity_pedidos_itens_lblCondPagto = 2131296408;
        public static int activity_pedidos_itens_lblDescontoItem = 2131296409;
        public static int activity_pedidos_itens_lblDescricao = 2131296410;
        public static int activity_pedidos_itens_lblEstoque = 2131296411;
        public static int activity_pedidos_itens_lblNomeCliente = 2131296412;
        public static int activity_pedidos_itens_lblNumeroPedido = 2131296413;
        public static int activity_pedidos_itens_lblPrecoMinimo = 2131296414;
        public static int activity_pedidos_itens_lblPrecoVenda = 2131296415;
        public static int activity_pedidos_itens_lblTipoPreco = 2131296416;
        public static int activity_pedidos_itens_lblTotal = 2131296417;
        public static int activity_pedidos_itens_lblUnMedida = 2131296418;
        public static int activity_pedidos_itens_textView1 = 2131296419;
        public static int activity_pedidos_itens_textView10 = 2131296420;
        public static int activity_pedidos_itens_textView11 = 2131296421;
        public static int activity_pedidos_itens_textView12 = 2131296422;
        public static int activity_pedidos_itens_textView17 = 2131296423;
        public static int activity_pedidos_itens_textView23 = 2131296424;
        public static int activity_pedidos_itens_textView4 = 2131296425;
        public static int activity_pedidos_itens_textView9 = 2131296426;
        public static int activity_pedidos_itens_txtCodProduto = 2131296427;
        public static int activity_pedidos_itens_txtDesconto = 2131296428;
        public static int activity_pedidos_itens_txtPrecoUnitario = 2131296429;
        public static int activity_pedidos_itens_txtQuantidade = 2131296430;
        public static int activity_pedidos_lblCodCliente = 2131296431;
        public static int activity_pedidos_lblCodPagto = 2131296432;
        public static int activity_pedidos_lblCodVendedor = 2131296433;
        public static int activity_pedidos_lblCondPagto = 2131296434;
        public static int activity_pedidos_lblLimiteCredito = 2131296435;
        public static int activity_pedidos_lblLimiteUsado = 2131296436;
        public static int activity_pedidos_lblNomeCliente = 2131296437;
        public static int activity_pedidos_lblNomeVendedor = 2131296438;
        public static int activity_pedidos_lblNumeroPedido = 2131296439;
        public static int activity_pedidos_lblOrigemPesquisa = 2131296440;
        public static int activity_pedidos_lblQteItens = 2131296441;
        public static int activity_pedidos_lblTipoPreco = 2131296442;
        public static int activity_pedidos_lblTotalPedido = 2131296443;
        public static int activity_pedidos_list_Itens = 2131296444;
        public static int activity_pedidos_textView1 = 2131296445;
        public static int activity_pedidos_textView12 = 2131296446;
        public static int activity_pedidos_textView2 = 2131296447;
        public static int activity_pedidos_textView24 = 2131296448;
        public static int activity_pedidos_textView4 = 2131296449;
        public static int activity_pedidos_textView6 = 2131296450;
        public static int activity_pedidos_txtObs = 2131296451;
        public static int activity_pedidos_view01 = 2131296452;
        public static int activity_pedidos_view02 = 2131296453;
        public static int activity_recado_lblRecado = 2131296454;
        public static int activity_receber_lblCodCliente = 2131296455;
        public static int activity_receber_lblNomeCliente = 2131296456;
        public static int activity_receber_lblTotal = 2131296457;
        public static int activity_receber_listView1 = 2131296458;
        public static int activity_receber_textView10 = 2131296459;
        public static int activity_receber_textView12 = 2131296460;
        public static int activity_receber_textView2 = 2131296461;
        public static int activity_receber_textView4 = 2131296462;
        public static int activity_receber_view10 = 2131296463;
        public static int activity_sincronizar_btnEnviar = 2131296464;
        public static int activity_sincronizar_btnReceber = 2131296465;
        public static int activity_sincronizar_btnSair = 2131296466;
        public static int activity_sincronizar_btnTestarConexao = 2131296467;
        public static int activity_sincronizar_textView1 = 2131296468;
        public static int activity_sincronizar_txtCodVendedor = 2131296469;
        public static int btnClientes = 2131296477;
        public static int btnContaCorrente = 2131296478;
        public static int btnInfoVendas = 2131296479;
        public static int btnLogar = 2131296480;
        public static int btnPedidos = 2131296481;
        public static int btnProdutos = 2131296482;
        public static int btnRecados = 2131296483;
        public static int btnSair = 2131296484;
        public static int btnScan = 2131296485;
        public static int btnSincronizar = 2131296486;
        public static int cliente_info_lblBairroCliente = 2131296492;
        public static int cliente_info_lblCidadeCliente = 2131296493;
        public static int cliente_info_lblCodCliente = 2131296494;
        public static int cliente_info_lblCodPagamento = 2131296495;
        public static int cliente_info_lblContato = 2131296496;
        public static int cliente_info_lblCpfCnpjCliente = 2131296497;
        public static int cliente_info_lblEmail = 2131296498;
        public static int cliente_info_lblEnderecoCliente = 2131296499;
        public static int cliente_info_lblLimiteCredito = 2131296500;
        public static int cliente_info_lblNomeCliente = 2131296501;
        public static int cliente_info_lblRgInscricaoCliente = 2131296502;
        public static int cliente_info_lblTelefoneCliente = 2131296503;
        public static int cliente_info_lblTipoPreco = 2131296504;
        public static int cliente_info_textView1 = 2131296505;
        public static int cliente_info_textView11 = 2131296506;
        public static int cliente_info_textView12 = 2131296507;
        public static int cliente_info_textView14 = 2131296508;
        public static int cliente_info_textView2 = 2131296509;
        public static int cliente_info_textView4 = 2131296510;
        public static int cliente_info_textView5 = 2131296511;
        public static int cliente_info_textView6 = 2131296512;
        public static int cliente_info_textView7 = 2131296513;
        public static int cliente_info_textView8 = 2131296514;
        public static int cliente_info_textView9 = 2131296515;
        public static int condpagto_lblCodCondPagto = 2131296517;
        public static int condpagto_lblDescricao = 2131296518;
        public static int conta_corrente_info_codvendedor = 2131296519;
        public static int conta_corrente_info_data = 2131296520;
        public static int conta_corrente_info_historico = 2131296521;
        public static int conta_corrente_info_id = 2131296522;
        public static int conta_corrente_info_valor = 2131296523;
        public static int conta_corrente_layout = 2131296524;
        public static int enviar_pedidos_checkBox1 = 2131296535;
        public static int enviar_pedidos_lblIdPedido = 2131296536;
        public static int imageView1 = 2131296548;
        public static int infoVendasMixClientes = 2131296550;
        public static int infoVendasQuantidadeVendida = 2131296551;
        public static int infoVendasTotalComissao = 2131296552;
        public static int itemContasReceber = 2131296554;
        public static int itemExcluir = 2131296555;
        public static int itemGerarTXT = 2131296556;
        public static int itemNovo = 2131296557;
        public static int itemPesquisar = 2131296558;
        public static int itemVoltar = 2131296559;
        public static int linearLayout1 = 2131296562;
        public static int linearLayout2 = 2131296563;
        public static int listViewClientes = 2131296565;
        public static int listViewCondPagto = 2131296566;
        public static int listViewPedidos = 2131296567;
        public static int listViewProdutos_ = 2131296568;
        public static int listViewconta_corrente = 2131296569;
        public static int myFilterCliente = 2131296574;
        public static int myFilterCondPagto = 2131296575;
        public static int myFilterPedido = 2131296576;
        public static int myFilterProduto = 2131296577;
        public static int myFilterconta_corrente = 2131296578;
        public static int pedidos_info_lblCodCliente = 2131296588;
        public static int pedidos_info_lblCondPagto = 2131296589;
        public static int pedidos_info_lblEmissao = 2131296590;
        public static int pedidos_info_lblEnviado = 2131296591;
        public static int pedidos_info_lblNomeCliente = 2131296592;
        public static int pedidos_info_lblNumeroPedido = 2131296593;
        public static int pedidos_info_lblObs = 2131296594;
        public static int pedidos_info_lblTipo = 2131296595;
        public static int pedidos_info_lblTipoPreco = 2131296596;
        public static int pedidos_info_lblTotal = 2131296597;
        public static int pedidos_info_textView15 = 2131296598;
        public static int pedidos_info_textView2 = 2131296599;
        public static int pedidos_info_textView28 = 2131296600;
        public static int pedidos_info_textView29 = 2131296601;
        public static int pedidos_info_textView7 = 2131296602;
        public static int pedidos_info_textView9 = 2131296603;
        public static int pedidos_itens_lblDescricao = 2131296604;
        public static int pedidos_itens_lblId = 2131296605;
        public static int pedidos_itens_lblPrecoTotal = 2131296606;
        public static int pedidos_itens_lblPrecoUnitario = 2131296607;
        public static int pedidos_itens_lblQuantidade = 2131296608;
        public static int pedidos_itens_textView1 = 2131296609;
        public static int pedidos_itens_textView4 = 2131296610;
        public static int pedidos_itens_textView6 = 2131296611;
        public static int produtos_info_lblPrecoMinimo = 2131296612;
        public static int produtos_info_textView1 = 2131296613;
        public static int produtos_info_textView11 = 2131296614;
        public static int produtos_info_textView2 = 2131296615;
        public static int produtos_info_textView3 = 2131296616;
        public static int receber_info_lblCodCliente = 2131296620;
        public static int receber_info_lblEmissao = 2131296621;
        public static int receber_info_lblIdReceber = 2131296622;
        public static int receber_info_lblValor = 2131296623;
        public static int receber_info_lblVencimento = 2131296624;
        public static int textView10 = 2131296673;
        public static int textView11 = 2131296674;
        public static int textView12 = 2131296675;
        public static int textView4 = 2131296676;
        public static int textView5 = 2131296677;
        public static int textView6 = 2131296678;
        public static int textView7 = 2131296679;
        public static int textView8 = 2131296680;
        public static int textView9 = 2131296681;
        public static int txtCodProduto_produto_info = 2131296688;
        public static int txtCodVendedor = 2131296689;
        public static int txtDescricao_produto_info = 2131296690;
        public static int txtEstoque_produto_info = 2131296691;
        public static int txtIdProduto_produto_info = 2131296692;
        public static int txtPrecoVenda_produto_info = 2131296693;
        public static int txtSenha = 2131296694;
        public static int txtUnMedida_produto_info = 2131296695;
        public static int txtUsuario = 2131296696;
        public static int view1 = 2131296701;
        public static int view2 = 2131296702;
        public static int view3 = 2131296703;
        public static int view4 = 2131296704;

        private id() {}
    }

    public static final class layout {
        public static int activity_clientes = 2131492892;
        public static int activity_conta_corrente = 2131492893;
        public static int activity_enviar_pedidos = 2131492894;
        public static int activity_info_vendas = 2131492895;
        public static int activity_lista_clientes = 2131492896;
        public static int activity_lista_cond_pagto = 2131492897;
        public static int activity_lista_pedidos = 2131492898;
        public static int activity_lista_produtos = 2131492899;
        public static int activity_main = 2131492900;
        public static int activity_menu = 2131492901;
        public static int activity_parametros = 2131492902;
        public static int activity_pedidos = 2131492903;
        public static int activity_pedidos__itens = 2131492904;
        public static int activity_recado = 2131492905;
        public static int activity_receber = 2131492906;
        public static int activity_sincronizar = 2131492907;
        public static int cliente_info = 2131492908;
        public static int condpagto_info = 2131492909;
        public static int conta_corrente_info = 2131492910;
        public static int enviar_pedidos_info = 2131492912;
        public static int pedidos_info = 2131492919;
        public static int pedidos_itens = 2131492920;
        public static int produto_info = 2131492921;
        public static int receber_info = 2131492922;

        private layout() {}
    }

    public static final class menu {
        public static int clientes = 2131558400;
        public static int conta_corrente = 2131558401;
        public static int enviar_pedidos = 2131558402;
        public static int info_vendas = 2131558403;
        public static int lista_clientes = 2131558404;
        public static int lista_cond_pagto = 2131558405;
        public static int lista_pedidos = 2131558406;
        public static int lista_produtos = 2131558407;
        public static int login = 2131558408;
        public static int main = 2131558409;
        public static int menu = 2131558410;
        public static int parametros = 2131558411;
        public static int pedidos = 2131558412;
        public static int pedidos__itens = 2131558413;
        public static int recado = 2131558414;
        public static int receber = 2131558415;
        public static int sincronizar = 2131558416;

        private menu() {}
    }

    public static final class raw {
        public static int beep = 2131623936;

        private raw() {}
    }

    public static final class string {
        public static int action_settings = 2131689499;
        public static int action_sign_in = 2131689500;
        public static int action_sign_in_short = 2131689501;
        public static int app_name = 2131689503;
        public static int error_field_required = 2131689511;
        public static int error_incorrect_password = 2131689512;
        public static int error_invalid_email = 2131689513;
        public static int error_invalid_password = 2131689514;
        public static int estados = 2131689515;
        public static int hello_world = 2131689516;
        public static int label_total_vendas = 2131689517;
        public static int prompt_email = 2131689518;
        public static int prompt_password = 2131689519;
        public static int title_activity_clientes = 2131689522;
        public static int title_activity_conta_corrente = 2131689523;
        public static int title_activity_enviar_pedidos = 2131689524;
        public static int title_activity_info_vendas = 2131689525;
        public static int title_activity_lista_clientes = 2131689526;
        public static int title_activity_lista_cond_pagto = 2131689527;
        public static int title_activity_lista_pedidos = 2131689528;
        public static int title_activity_lista_produtos = 2131689529;
        public static int title_activity_login = 2131689530;
        public static int title_activity_menu = 2131689531;
        public static int title_activity_parametros = 2131689532;
        public static int title_activity_pedidos = 2131689533;
        public static int title_activity_pedidos__itens = 2131689534;
        public static int title_activity_recado = 2131689535;
        public static int title_activity_receber = 2131689536;
        public static int title_activity_sincronizar = 2131689537;

        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme = 2131755013;
        public static int AppTheme = 2131755014;
        public static int styleName = 2131755360;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2131886080;

        private xml() {}
    }
}
