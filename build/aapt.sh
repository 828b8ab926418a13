#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources), run from the project root after the aars
# are copied into target/aar. It unpacks them, gives every resource the id that R.java holds
# (public.xml derived from it), runs Debian's aapt over the app's and the aars' res into
# target/diamantemobile.ap_, writes the aars' R classes, puts their classes.jar into target/classes
# (target/test-classes for the tests' own aars) and writes Robolectric's test_config.properties.
set -euo pipefail
t=target
R=src/main/java/br/com/braderen/diamantemobile/R.java
rm -rf $t/res $t/generated-sources/aapt
mkdir -p $t/classes $t/generated-sources/aapt $t/test-classes/com/android/tools
cp -r src/main/res $t/res

# public.xml: each R.java entry whose resource exists in src/main/res keeps its id
tags() { case $1 in array) echo string-array;; *) echo $1;; esac; }
{
    echo '<resources>'
    awk '/static final class/ {type = $5} /public static int/ {sub(";", "", $6); print type, $4, $6}' $R |
    while read -r type name id; do
        if [ $type = id ]; then
            echo "  <item type=\"id\" name=\"$name\"/>"
        elif ! ls src/main/res/$type*/$name.* >/dev/null 2>&1 &&
             ! grep -qs "<$(tags $type) name=\"$name\"" src/main/res/values/*.xml; then
            continue
        fi
        printf '  <public type="%s" name="%s" id="0x%08x"/>\n' $type $name $id
    done
    echo '</resources>'
} > $t/res/values/public.xml

res=() packages=()
for file in $t/aar/*.aar; do
    aar=${file%.aar}
    rm -rf $aar && unzip -qo $file -d $aar
    unzip -qo $aar/classes.jar -d $t/classes -x 'META-INF/*'
    [ -d $aar/res ] || continue
    # aapt1 knows no <id> tag
    for f in $(grep -rl '<id name=' $aar/res); do sed -i 's/<id name=/<item type="id" name=/g' $f; done
    res+=(-S $aar/res)
    if [ -s $aar/R.txt ]; then
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar/AndroidManifest.xml))
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $t/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/diamantemobile.ap_ \
    -J $t/generated-sources/aapt --extra-packages $(IFS=:; echo "${packages[*]}")
# aars that only the tests use give their classes alone
for file in $t/aar-test/*.aar; do
    unzip -p $file classes.jar > $t/aar-test/classes.jar
    unzip -qo $t/aar-test/classes.jar -d $t/test-classes -x 'META-INF/*'
done
# the app's R is the one in src/main/java
rm $t/generated-sources/aapt/br/com/braderen/diamantemobile/R.java

cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/diamantemobile.ap_
android_custom_package=br.com.braderen.diamantemobile
END
